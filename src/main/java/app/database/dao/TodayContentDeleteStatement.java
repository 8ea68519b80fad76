/*
 * Shared statement that deletes TodayContent rows matching a bound type_id and status, in that
 * argument order; TodayContentDao.updateContentStatus runs it.
 */
package app.database.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

public final class TodayContentDeleteStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM TodayContent WHERE type_id = ? AND status = ?";
    }

    public TodayContentDeleteStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }
}

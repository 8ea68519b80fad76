/*
 * Shared statement that sets day_id to its bound argument on TodayContent rows with type_id 3 and
 * status 1; TodayContentDao.deleteDay acquires, binds and releases it.
 */
package app.database.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

public final class TodayContentDayUpdateStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE TodayContent SET day_id = ? WHERE type_id = 3 AND status = 1 ";
    }

    public TodayContentDayUpdateStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }
}

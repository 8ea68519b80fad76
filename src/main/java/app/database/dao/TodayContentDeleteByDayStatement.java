/*
 * Holds a shared Room statement that deletes every TodayContent row whose day_id differs from the
 * value bound at placeholder 1, leaving only that day's rows.
 */
package app.database.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

public final class TodayContentDeleteByDayStatement extends SharedSQLiteStatement {
    public TodayContentDeleteByDayStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM TodayContent WHERE day_id != ? ";
    }
}

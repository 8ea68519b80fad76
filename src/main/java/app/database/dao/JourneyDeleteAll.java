/*
 * Provides the reusable Room statement that removes all rows from the Journey table; JourneyDao2
 * executes it in deleteJourneys.
 */
package app.database.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

public final class JourneyDeleteAll extends SharedSQLiteStatement {
    public JourneyDeleteAll(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM Journey";
    }
}

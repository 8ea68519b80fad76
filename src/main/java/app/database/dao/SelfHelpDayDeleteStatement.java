/*
 * Holds a shared Room statement that deletes every SelfHelpDay row. Callers acquire it, execute it
 * and release it for reuse.
 */
package app.database.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

public final class SelfHelpDayDeleteStatement extends SharedSQLiteStatement {
    public SelfHelpDayDeleteStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM SelfHelpDay";
    }
}

/*
 * Holds a shared Room statement that deletes every row of the Moment table. Callers acquire it,
 * execute it and release it.
 */
package app.database.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

public final class MomentDeleteStatement extends SharedSQLiteStatement {
    public MomentDeleteStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM Moment";
    }
}

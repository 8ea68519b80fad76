/*
 * Holds a shared Room statement that deletes every FinishedMeditation row. Callers acquire it,
 * execute it, and then release it so it can be reused.
 */
package app.database.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

public final class FinishedMeditationDeleteStatement extends SharedSQLiteStatement {
    public FinishedMeditationDeleteStatement(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM FinishedMeditation";
    }
}

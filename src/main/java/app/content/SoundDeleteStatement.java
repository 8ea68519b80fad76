/*
 * Provides the SQL for a shared statement that removes every row from the Sound table;
 * SoundDaoImpl acquires it in clearSounds.
 */
package app.content;

import androidx.room.SharedSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

public final class SoundDeleteStatement extends SharedSQLiteStatement {
    public SoundDeleteStatement(final AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Sound";
    }
}

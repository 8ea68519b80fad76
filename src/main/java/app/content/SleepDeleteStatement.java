/*
 * Supplies the SQL for a reusable statement that deletes every row of the Sleep table;
 * SleepDaoImpl acquires it to clear the table.
 */
package app.content;

import androidx.room.SharedSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

public final class SleepDeleteStatement extends SharedSQLiteStatement {
    public SleepDeleteStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Sleep";
    }
}

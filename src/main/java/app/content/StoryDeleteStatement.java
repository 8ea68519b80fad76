/*
 * Provides the SQL for a reusable statement that removes every row from the Story table;
 * StoryDaoImpl uses it in clearStories.
 */
package app.content;

import androidx.room.SharedSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

public final class StoryDeleteStatement extends SharedSQLiteStatement {
    public StoryDeleteStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Story";
    }
}

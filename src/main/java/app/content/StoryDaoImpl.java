/*
 * Reads and writes the Story table for the loader it extends. Story rows carry eleven columns,
 * adding author, voiceActing and publisher after position. Writes run inside a transaction that is
 * marked successful only after the work completes and is ended in finally, so an exception rolls
 * it back. showStories inserts through StoryInsertionAdapter and clearStories runs the shared
 * DELETE. storiesSource returns a Single that reads rows ordered by position.
 */
package app.content;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.jalvivo.bettermeditation.database.AppDatabase;

import io.reactivex.internal.operators.single.SingleCreate;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

public final class StoryDaoImpl extends StoriesLoader {
    /**
     * StoryQueryCallable runs its cursor on this database.
     */
    public final RoomDatabase database;

    public final StoryDeleteStatement deleteStatement;
    public final StoryInsertionAdapter insertionAdapter;

    public StoryDaoImpl(AppDatabase database) {
        this.database = database;

        this.insertionAdapter = new app.content.StoryInsertionAdapter(database);
        this.deleteStatement = new app.content.StoryDeleteStatement(database);
    }

    @Override
    public final void showStories(final ArrayList entities) {
        // This is Room's guard against making this blocking write from a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final StoryInsertionAdapter insertionAdapter = this.insertionAdapter;
            // INSERT OR IGNORE skips any story whose row conflicts with an existing one, so
            // updated entities are not written over stored rows.
            insertionAdapter.insert(entities);
            this.database.setTransactionSuccessful();
        } finally {
            // Ending without the success mark rolls back the whole batch.
            this.database.endTransaction();
        }
    }

    // Runs the base implementation inside a single transaction
    @Override
    public final void submitStories(final ArrayList entities) {
        this.database.beginTransaction();
        try {
            // If the base method throws, the success mark is skipped and every write it made rolls
            // back.
            super.submitStories(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void clearStories() {
        this.database.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = this.deleteStatement;

        // The shared DELETE is borrowed here and released only after the transaction ends, so
        // later calls can reuse it.
        SupportSQLiteStatement statement1 = statement.acquire();
        this.database.beginTransaction();
        try {
            statement1.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            statement.release(statement1);
        }
    }

    @Override
    public final SingleCreate storiesSource() {
        final String sql = "SELECT `Story`.`id` AS `id`, `Story`.`payable` AS `payable`, `Story`.`image` AS `image`, `Story`.`audio` AS `audio`, `Story`.`title` AS `title`, `Story`.`description` AS `description`, `Story`.`duration` AS `duration`, `Story`.`position` AS `position`, `Story`.`author` AS `author`, `Story`.`voiceActing` AS `voiceActing`, `Story`.`publisher` AS `publisher` FROM Story ORDER BY position ASC";
        // The SQL has no placeholders, so there are zero bind arguments; the callable releases
        // this query in finalize.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 0);
        // The query runs once per subscription of the returned Single.
        return RxRoom.createSingle(new app.content.StoryQueryCallable(this, acquire));
    }
}

/*
 * Reads and writes the Sound table for the loader it extends. Each write opens a transaction,
 * marks it successful only after the work finishes, and ends it in finally, so a failure rolls
 * everything back. showSounds inserts a batch through SoundInsertionAdapter and clearSounds runs
 * the shared DELETE. soundsSource returns a Single that reads all rows ordered by position through
 * SoundQueryCallable.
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

public final class SoundDaoImpl extends SoundsLoader {
    /**
     * SoundQueryCallable reads this field to run its cursor on the same database.
     */
    public final RoomDatabase database;

    public final SoundInsertionAdapter insertionAdapter;
    public final SoundDeleteStatement deleteStatement;

    public SoundDaoImpl(final AppDatabase database) {
        this.database = database;

        this.insertionAdapter = new app.content.SoundInsertionAdapter(database);
        this.deleteStatement = new app.content.SoundDeleteStatement(database);
    }

    @Override
    public final void showSounds(final ArrayList entities) {
        // This is Room's check that this blocking write is not made from a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            SoundInsertionAdapter insertionAdapter = this.insertionAdapter;
            // With INSERT OR IGNORE, a conflicting row is dropped and the rest of the batch still
            // commits.
            insertionAdapter.insert(entities);
            this.database.setTransactionSuccessful();
        } finally {
            // If insert threw, the success mark was never set, so this ends the transaction with a
            // rollback.
            this.database.endTransaction();
        }
    }

    // Runs the base implementation inside a single transaction
    @Override
    public final void submitSounds(final ArrayList entities) {
        this.database.beginTransaction();
        try {
            // A throw from the base method skips the success mark, which undoes all of its writes.
            super.submitSounds(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void clearSounds() {
        this.database.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = this.deleteStatement;

        // The statement is borrowed before the transaction and returned after it ends, even on
        // failure, so it stays available for reuse.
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
    public final SingleCreate soundsSource() {
        final String sql = "SELECT `Sound`.`id` AS `id`, `Sound`.`payable` AS `payable`, `Sound`.`image` AS `image`, `Sound`.`audio` AS `audio`, `Sound`.`title` AS `title`, `Sound`.`description` AS `description`, `Sound`.`duration` AS `duration`, `Sound`.`position` AS `position` FROM Sound ORDER BY position ASC";
        // Zero bind arguments are needed; the callable keeps this query and releases it in
        // finalize.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 0);
        // The SELECT runs on each subscription, not when this method returns.
        return RxRoom.createSingle(new app.content.SoundQueryCallable(this, acquire));
    }
}

/*
 * Reads and writes the Sleep table for the loader it extends. Every write follows the same order:
 * begin the transaction, do the work, mark it successful, and end it in finally, so an exception
 * rolls the work back. showMoments bulk-inserts through SleepInsertionAdapter and clearMoments
 * runs the shared DELETE statement. momentsSource returns a Single whose SleepQueryCallable reads
 * all rows sorted by position.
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

public final class SleepDaoImpl extends MomentsLoader {
    /**
     * Kept as RoomDatabase so that SleepQueryCallable can open its cursor on the same database.
     */
    public final RoomDatabase database;

    public final SleepInsertionAdapter insertionAdapter;
    public final SleepDeleteStatement deleteStatement;

    public SleepDaoImpl(AppDatabase database) {
        this.database = database;

        this.insertionAdapter = new app.content.SleepInsertionAdapter(database);
        this.deleteStatement = new app.content.SleepDeleteStatement(database);
    }

    @Override
    public final void showMoments(final ArrayList entities) {
        // This is Room's guard against making this blocking write from a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {

            final SleepInsertionAdapter insertionAdapter = this.insertionAdapter;
            // The adapter uses INSERT OR IGNORE, so a row that conflicts with an existing one is
            // skipped rather than replaced, and an empty list commits an empty transaction.
            insertionAdapter.insert(entities);

            this.database.setTransactionSuccessful();

        } finally {
            // Ending without the success mark rolls back every insert of this batch.
            this.database.endTransaction();
        }
    }

    // Runs the base implementation inside a single transaction
    @Override
    public final void submitMoments(final ArrayList entities) {
        this.database.beginTransaction();
        try {
            // If the base method throws, the success mark is skipped and all of its writes roll
            // back together.
            super.submitMoments(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void clearMoments() {
        this.database.assertNotSuspendingTransaction();
        SharedSQLiteStatement statement = this.deleteStatement;

        // The compiled DELETE is borrowed here and handed back only after the transaction has
        // ended, so later calls can reuse it.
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
    public final SingleCreate momentsSource() {
        final String sql = "SELECT `Sleep`.`id` AS `id`, `Sleep`.`payable` AS `payable`, `Sleep`.`image` AS `image`, `Sleep`.`audio` AS `audio`, `Sleep`.`title` AS `title`, `Sleep`.`description` AS `description`, `Sleep`.`duration` AS `duration`, `Sleep`.`position` AS `position` FROM Sleep ORDER BY position ASC";
        // The query takes zero bind arguments because the SQL has no placeholders, and the
        // callable's finalize releases it.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sql, 0);
        // Nothing is read here; the SELECT runs each time the Single is subscribed.
        return RxRoom.createSingle(new app.content.SleepQueryCallable(this, acquire));
    }
}

/*
 * Reads one FeedbackStatus row and writes FeedbackStatusEntity rows through Room. queryAll builds
 * a one-row SELECT and hands it to FeedbackStatusQuery, wrapped in an Rx Single. insertContent
 * binds an entity through FeedbackStatusInsertAdapter inside a transaction. Both use the
 * RoomDatabase the constructor stores.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.journey.model3.FeedbackStatusEntity;

import io.reactivex.internal.operators.single.SingleCreate;

public final class FeedbackStatusDao extends ContentInsertDao {
    public final RoomDatabase database;
    public final FeedbackStatusInsertAdapter insertAdapter;

    /**
     * LIMIT 1 means at most one row is read. When the table is empty, the Single fails with the
     * EmptyResultSetException that FeedbackStatusQuery throws. Nothing runs until the Single is
     * subscribed.
     */
    @Override
    public final SingleCreate queryAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `FeedbackStatus`.`id` AS `id`, `FeedbackStatus`.`feedbackLeft` AS `feedbackLeft`, `FeedbackStatus`.`finishedMeditationsCounter` AS `finishedMeditationsCounter` FROM FeedbackStatus LIMIT 1", 0);
        return RxRoom.createSingle(new FeedbackStatusQuery(this, acquire));
    }

    /**
     * Returns the row id from executeInsert. The statement is released in the inner finally and
     * the transaction is ended in the outer one. If bind or executeInsert throws,
     * setTransactionSuccessful is skipped and the write rolls back.
     */
    @Override
    public final long insertContent(FeedbackStatusEntity feedbackStatusEntity) {
        long insertAndReturnId;
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            FeedbackStatusInsertAdapter feedbackStatusInsertAdapter = this.insertAdapter;
            SupportSQLiteStatement acquire = feedbackStatusInsertAdapter.acquire();
            try {
                feedbackStatusInsertAdapter.bind(acquire, feedbackStatusEntity);
                insertAndReturnId = acquire.executeInsert();
            } finally {
                feedbackStatusInsertAdapter.release(acquire);
            }
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
        return insertAndReturnId;
    }

    public FeedbackStatusDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new FeedbackStatusInsertAdapter(appDatabase);
    }
}

/*
 * Room DAO for the FinishedMeditation table, which pairs a journey_id with a meditation_id. Each
 * write runs in its own transaction on the shared database, using the delete statement and insert
 * adapter that the constructor builds. Each read builds a RoomSQLiteQuery and wraps a query
 * callable in an Rx Single that runs on subscription. The reads return the rows for one journey,
 * every row, or meditation ids grouped per journey.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.journey.model3.JourneyProgressEntity;

import io.reactivex.internal.operators.single.SingleCreate;

import java.util.List;

public final class FinishedMeditationDao extends ItemDao {
    public final FinishedMeditationDeleteStatement deleteStatement;
    public final RoomDatabase database;
    public final FinishedMeditationInsertAdapter insertAdapter;

    /**
     * Runs the shared delete statement with no bound arguments. The statement is released after
     * the transaction ends, even when the delete fails.
     */
    @Override
    public final void clearItems() {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteStatement.acquire();
        roomDatabase.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            this.deleteStatement.release(acquire);
        }
    }

    /**
     * The whole list is written in one transaction, so a failure part way through leaves none of
     * it committed.
     */
    @Override
    public final void insertItems(List<JourneyProgressEntity> list) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(list);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void insertItem(JourneyProgressEntity journeyProgressEntity) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(journeyProgressEntity);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Binds i as journey_id, so loadItemsByType(4) returns the rows of journey 4. An id with no
     * rows yields an empty list.
     */
    @Override
    public final SingleCreate loadItemsByType(int i) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM FinishedMeditation WHERE journey_id = ?", 1);
        acquire.bindLong(1, (long) i);
        return RxRoom.createSingle(new FinishedMeditationQuery(this, acquire));
    }

    @Override
    public final SingleCreate loadItems() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `FinishedMeditation`.`journey_id` AS `journey_id`, `FinishedMeditation`.`meditation_id` AS `meditation_id` FROM FinishedMeditation", 0);
        return RxRoom.createSingle(new FinishedMeditationListQuery(this, acquire));
    }

    /**
     * Produces one row per journey, with its meditation ids joined by commas. For example, rows
     * (1,10), (1,12) and (2,5) give (1, "10,12") and (2, "5"). The query does not fix the order
     * inside each string.
     */
    @Override
    public final SingleCreate observeItems() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT journey_id, GROUP_CONCAT(meditation_id) FROM FinishedMeditation GROUP BY journey_id", 0);
        return RxRoom.createSingle(new JourneyMeditationIdsQuery(this, acquire));
    }

    public FinishedMeditationDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new FinishedMeditationInsertAdapter(appDatabase);
        this.deleteStatement = new FinishedMeditationDeleteStatement(appDatabase);
    }
}

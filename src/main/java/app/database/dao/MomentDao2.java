/*
 * Room DAO for the Moment table. Writes run on the caller's thread, each inside its own
 * transaction. Reads return a Single that runs MomentListQuery or MomentByIdQuery when subscribed.
 * The insert adapter and the delete statement are created once in the constructor and reused for
 * every call.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.journey.model3.MomentEntity;

import io.reactivex.internal.operators.single.SingleCreate;

import java.util.List;

public final class MomentDao2 extends MomentDao {
    public final RoomDatabase database;
    public final MomentDeleteStatement momentDeleteStatement;
    public final MomentInsertAdapter momentInsertAdapter;

    public MomentDao2(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.momentInsertAdapter = new MomentInsertAdapter(appDatabase);
        this.momentDeleteStatement = new MomentDeleteStatement(appDatabase);
    }

    @Override // app.database.dao.MomentDao
    public final void deleteMoments() {
        RoomDatabase roomDatabase = this.database;
        // Room's check that this blocking write is not made from inside a suspending transaction.
        roomDatabase.assertNotSuspendingTransaction();
        MomentDeleteStatement deleteStatement = this.momentDeleteStatement;
        // acquire hands out the shared compiled statement. It must be released afterwards so later
        // calls can reuse it.
        androidx.sqlite.db.SupportSQLiteStatement statement = deleteStatement.acquire();
        roomDatabase.beginTransaction();
        try {
            // Deletes every Moment row. The count it returns is not used.
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            // The release sits in finally, after endTransaction, so the statement is returned even
            // when the delete throws.
            deleteStatement.release(statement);
        }
    }

    @Override // app.database.dao.MomentDao
    public final void insertMoments(List<MomentEntity> list) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // Each entity is bound and inserted with INSERT OR REPLACE. The surrounding
            // transaction makes the whole list commit or roll back together.
            this.momentInsertAdapter.insert(list);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override // app.database.dao.MomentDao
    public final void replaceMoments(List<MomentEntity> list) {
        RoomDatabase roomDatabase = this.database;
        roomDatabase.beginTransaction();
        try {
            // The base implementation runs inside this transaction, so any deletes and inserts it
            // performs succeed or roll back as one unit.
            super.replaceMoments(list);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override // app.database.dao.MomentDao
    public final SingleCreate loadAllMoments() {
        // Every column is selected by explicit alias and ordered by position ascending.
        // MomentListQuery reads them by index in this order.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT `Moment`.`id` AS `id`, `Moment`.`payable` AS `payable`, `Moment`.`image` AS `image`, `Moment`.`audio` AS `audio`, `Moment`.`title` AS `title`, `Moment`.`description` AS `description`, `Moment`.`duration` AS `duration`, `Moment`.`position` AS `position`, `Moment`.`color` AS `color` FROM Moment ORDER BY position ASC", 0);
        return androidx.room.RxRoom.createSingle(new MomentListQuery(this, query));
    }

    @Override // app.database.dao.MomentDao
    public final SingleCreate loadMoment(int id) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM Moment WHERE id = ?", 1);
        // The id is widened to long for the single placeholder.
        query.bindLong(1, (long) id);
        return androidx.room.RxRoom.createSingle(new MomentByIdQuery(this, query));
    }
}

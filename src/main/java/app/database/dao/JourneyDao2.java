/*
 * Implements the journey DAO operations over a Room database: clearing the Journey table, bulk
 * inserting journey rows and replacing them through the parent's replaceJourneys. Each operation
 * runs inside a transaction that is ended in a finally block, so a thrown exception leaves its
 * work uncommitted. The delete statement and insert adapter are built once in the constructor and
 * reused on every call.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.journey.model3.JourneyEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class JourneyDao2 extends JourneyDao {
    public final RoomDatabase database;
    public final JourneyDeleteAll deleteAllStatement;
    public final JourneyInsertAdapter journeyInsertAdapter;

    public JourneyDao2(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.journeyInsertAdapter = new JourneyInsertAdapter(appDatabase);
        this.deleteAllStatement = new JourneyDeleteAll(appDatabase);
    }

    @Override // app.database.dao.JourneyDao
    public final void deleteJourneys() {
        RoomDatabase appDatabase = this.database;
        // Room throws here if the call is made from within a suspending transaction.
        appDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement journeyDeleteAll = this.deleteAllStatement;
        SupportSQLiteStatement sqliteStatement = journeyDeleteAll.acquire();
        appDatabase.beginTransaction();
        try {
            sqliteStatement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
            // The shared statement is released only after the transaction ends, so the next caller
            // can acquire it again.
            journeyDeleteAll.release(sqliteStatement);
        }
    }

    @Override // app.database.dao.JourneyDao
    public final void insertJourneys(List<JourneyEntity> list) {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotSuspendingTransaction();
        appDatabase.beginTransaction();
        try {
            this.journeyInsertAdapter.insert(list);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    @Override // app.database.dao.JourneyDao
    public final void replaceJourneys(List<JourneyEntity> list) {
        RoomDatabase appDatabase = this.database;
        // The parent's replaceJourneys runs inside this transaction, so its steps commit together
        // or not at all.
        appDatabase.beginTransaction();
        try {
            super.replaceJourneys(list);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }
}

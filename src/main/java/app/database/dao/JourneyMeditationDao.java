/*
 * Implements the meditation DAO for journey meditations over a Room database: emptying the
 * JourneyMeditation table, inserting meditation rows in bulk and replacing them through the
 * parent's replaceMeditations. Every operation wraps its work in a transaction whose
 * endTransaction call sits in a finally block, so a failure leaves that work uncommitted. The
 * delete statement and insert adapter are created once and shared by all calls.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.journey.model3.JourneyMeditationEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class JourneyMeditationDao extends MeditationDao {
    public final JourneyMeditationDeleteAll deleteAllStatement;
    public final RoomDatabase database;
    public final JourneyMeditationInsertAdapter journeyMeditationInsertAdapter;

    public JourneyMeditationDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.journeyMeditationInsertAdapter = new JourneyMeditationInsertAdapter(appDatabase);
        this.deleteAllStatement = new JourneyMeditationDeleteAll(appDatabase);
    }

    @Override // app.database.dao.MeditationDao
    public final void deleteMeditations() {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement journeyMeditationDeleteAll = this.deleteAllStatement;
        // acquire hands out the shared compiled statement; it is handed back in the finally block
        // below whether or not the delete succeeds.
        SupportSQLiteStatement sqliteStatement = journeyMeditationDeleteAll.acquire();
        appDatabase.beginTransaction();
        try {
            sqliteStatement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
            journeyMeditationDeleteAll.release(sqliteStatement);
        }
    }

    @Override // app.database.dao.MeditationDao
    public final void insertMeditations(List<JourneyMeditationEntity> list) {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotSuspendingTransaction();
        appDatabase.beginTransaction();
        try {
            this.journeyMeditationInsertAdapter.insert(list);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    @Override // app.database.dao.MeditationDao
    public final void replaceMeditations(List<JourneyMeditationEntity> list) {
        RoomDatabase appDatabase = this.database;
        // Unlike the other two methods there is no assertNotSuspendingTransaction check here; the
        // parent's replace logic runs inside this transaction and commits as one unit.
        appDatabase.beginTransaction();
        try {
            super.replaceMeditations(list);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }
}

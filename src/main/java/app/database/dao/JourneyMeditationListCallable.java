/*
 * Loads every journey returned by a Room query together with its meditations, as a list of
 * JourneyWithMeditations. The cursor is walked twice inside one transaction: first to collect the
 * distinct journey ids into a map of empty lists that is handed to the DAO's attachMeditations,
 * then again to build each JourneyEntity and pair it with the list kept under its id. Columns are
 * read by position, so column 0 must be the journey id and columns 1 to 7 must follow title,
 * description, large_image_url, thumbnail_image_url, payable, position and color. The query is
 * released when this object is finalized.
 */
package app.database.dao;

import androidx.collection.LongSparseArray;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.journey.model3.JourneyEntity;
import app.journey.model3.JourneyMeditationEntity;
import app.journey.model.JourneyWithMeditations;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class JourneyMeditationListCallable implements Callable<List<JourneyWithMeditations>> {
    public final JourneyDao3 journeyDao;
    public final RoomSQLiteQuery queryStatement;

    public JourneyMeditationListCallable(JourneyDao3 journeyDao3, RoomSQLiteQuery queryStatement) {
        this.journeyDao = journeyDao3;
        this.queryStatement = queryStatement;
    }

    @Override // java.util.concurrent.Callable
    public final List<JourneyWithMeditations> call() throws Exception {
        RoomDatabase appDatabase = this.journeyDao.database;
        appDatabase.beginTransaction();
        try {
            Cursor query = DBUtil.query(appDatabase, this.queryStatement, true);
            try {
                // Collect journey ids first so their meditations can be loaded in one pass
                LongSparseArray<ArrayList<JourneyMeditationEntity>> meditationsByJourney = new LongSparseArray<>();
                while (query.moveToNext()) {
                    long journeyId = query.getLong(0);
                    // Duplicate ids keep the list created first, so each journey id maps to
                    // exactly one list.
                    if (meditationsByJourney.get(journeyId, null) == null) {
                        meditationsByJourney.put(journeyId, new ArrayList<>());
                    }
                }
                // Rewinding to before the first row lets the second loop start again with
                // moveToNext.
                query.moveToPosition(-1);
                this.journeyDao.attachMeditations(meditationsByJourney);
                // Sized from getCount; a query with no rows yields an empty list rather than an
                // exception.
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    int id = query.getInt(0);
                    String thumbnailImageUrl = null;
                    String title = query.isNull(1) ? null : query.getString(1);
                    String description = query.isNull(2) ? null : query.getString(2);
                    String largeImageUrl = query.isNull(3) ? null : query.getString(3);
                    if (!query.isNull(4)) {
                        thumbnailImageUrl = query.getString(4);
                    }
                    JourneyEntity journeyEntity = new JourneyEntity(id, title, description, largeImageUrl, thumbnailImageUrl, query.getInt(5) != 0, query.getInt(6), query.isNull(7) ? null : query.getString(7));
                    ArrayList<JourneyMeditationEntity> meditations = meditationsByJourney.get(query.getLong(0), null);
                    // Falls back to an empty list so a journey is never paired with null.
                    if (meditations == null) {
                        meditations = new ArrayList<>();
                    }
                    arrayList.add(new JourneyWithMeditations(journeyEntity, meditations));
                }
                // Marked successful only after every row is built; an exception skips this and
                // endTransaction then rolls back.
                appDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
            }
        } finally {
            appDatabase.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        this.queryStatement.release();
    }
}

/*
 * Builds FeaturedCourseHolderContent results, each with its journey, meditations and finished
 * meditations, inside one transaction. A first pass over the holder cursor records every distinct
 * journey id from column 1 in three maps. TodayContentDao's load methods then fill those maps. A
 * second pass after rewinding builds one result per holder row.
 */
package app.database.dao;

import androidx.collection.LongSparseArray;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.journey.model3.JourneyEntity;
import app.journey.model3.JourneyMeditationEntity;
import app.journey.model3.JourneyProgressEntity;
import app.model.input.FeaturedCourseHolderContent;
import app.model.input.FeaturedCourseHolderEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class JourneyDetailsQuery implements Callable {
    public final TodayContentDao repository;
    public final androidx.room.RoomSQLiteQuery query;

    public JourneyDetailsQuery(TodayContentDao todayContentDao, androidx.room.RoomSQLiteQuery query) {
        this.repository = todayContentDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ArrayList arrayList;
        TodayContentDao repository = this.repository;
        RoomDatabase database = repository.database;
        // One transaction keeps the holder rows and the related rows read by the three loads
        // consistent with one another.
        database.beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(database, this.query, true);
            try {
                LongSparseArray<JourneyEntity> journeysById = new LongSparseArray<>();
                LongSparseArray<ArrayList<JourneyMeditationEntity>> meditationsByJourney = new LongSparseArray<>();
                LongSparseArray<ArrayList<JourneyProgressEntity>> finishedByJourney = new LongSparseArray<>();
                while (cursor.moveToNext()) {
                    // The journey id is registered with a null value. It stays null at assembly
                    // unless loadJourneys sets it.
                    journeysById.put(cursor.getLong(1), null);
                    long journeyId = cursor.getLong(1);
                    // One list is created per distinct journey id, so several holders of the same
                    // journey share the same list.
                    if (meditationsByJourney.get(journeyId, null) == null) {
                        meditationsByJourney.put(journeyId, new ArrayList<>());
                    }
                    long finishedJourneyId = cursor.getLong(1);
                    if (finishedByJourney.get(finishedJourneyId, null) == null) {
                        finishedByJourney.put(finishedJourneyId, new ArrayList<>());
                    }
                }
                // The first pass left the cursor after the last row. Moving to -1 lets the second
                // pass see every row again.
                cursor.moveToPosition(-1);
                // The loads run between the two passes, once every key is known.
                repository.loadJourneys(journeysById);
                repository.loadJourneyMeditations(meditationsByJourney);
                repository.loadFinishedMeditations(finishedByJourney);
                arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Columns 0 to 2 feed the entity constructor by position. Column 1 is also the
                    // key for all three lookups.
                    FeaturedCourseHolderEntity featuredCourseHolderEntity = new FeaturedCourseHolderEntity(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2));
                    // journey can be null if nothing was loaded for this id.
                    JourneyEntity journey = journeysById.get(cursor.getLong(1), null);
                    ArrayList<JourneyMeditationEntity> meditations = meditationsByJourney.get(cursor.getLong(1), null);
                    // An empty list stands in for a missing key, so results never hold null lists.
                    if (meditations == null) {
                        meditations = new ArrayList<>();
                    }
                    ArrayList<JourneyProgressEntity> finished = finishedByJourney.get(cursor.getLong(1), null);
                    if (finished == null) {
                        finished = new ArrayList<>();
                    }
                    arrayList.add(new FeaturedCourseHolderContent(featuredCourseHolderEntity, journey, meditations, finished));
                }
                // The transaction is marked successful only after assembly. If anything throws,
                // this step is skipped and endTransaction rolls back.
                database.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // Returns the acquired query to Room only when this callable is garbage collected.
        this.query.release();
    }
}

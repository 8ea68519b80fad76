/*
 * Loads every self-help day returned by the query together with its TodayContent rows, in one
 * transaction. A first pass collects day ids from column 0, and TodayContentDao.loadTodayContents
 * fills each day's list. The cursor is then rewound and each row becomes a SelfHelpDayWithContent.
 */
package app.database.dao;

import androidx.collection.LongSparseArray;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.model.input.SelfHelpDayEntity;
import app.model.input.SelfHelpDayWithContent;
import app.model.input.TodayContentEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class JourneyMeditationsQuery implements Callable {
    public final TodayContentDao repository;
    public final androidx.room.RoomSQLiteQuery query;

    public JourneyMeditationsQuery(TodayContentDao todayContentDao, androidx.room.RoomSQLiteQuery query) {
        this.repository = todayContentDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        ArrayList arrayList;
        TodayContentDao repository = this.repository;
        RoomDatabase database = repository.database;
        // The transaction covers both the day query and the content load, so they read a
        // consistent state.
        database.beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(database, this.query, true);
            try {
                LongSparseArray<ArrayList<TodayContentEntity>> contentsByDay = new LongSparseArray<>();
                while (cursor.moveToNext()) {
                    long dayId = cursor.getLong(0);
                    // Lists are created once per distinct day id, so rows for the same day share
                    // one list.
                    if (contentsByDay.get(dayId, null) == null) {
                        contentsByDay.put(dayId, new ArrayList<>());
                    }
                }
                // Moving to -1 restarts iteration for the second pass.
                cursor.moveToPosition(-1);
                repository.loadTodayContents(contentsByDay);
                // Sized to the row count. An empty result gives an empty list, never null.
                arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    SelfHelpDayEntity selfHelpDayEntity = new SelfHelpDayEntity(cursor.getInt(0), cursor.getLong(1));
                    ArrayList<TodayContentEntity> contents = contentsByDay.get(cursor.getLong(0), null);
                    // A day with no loaded contents gets an empty list instead of null.
                    if (contents == null) {
                        contents = new ArrayList<>();
                    }
                    arrayList.add(new SelfHelpDayWithContent(selfHelpDayEntity, contents));
                }
                // The transaction is committed only after every row is built. An exception rolls
                // it back.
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
        this.query.release();
    }
}

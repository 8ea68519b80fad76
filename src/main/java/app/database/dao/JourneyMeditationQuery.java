/*
 * Loads one self-help day with its TodayContent rows inside a transaction. A first cursor pass
 * collects day ids from column 0, and TodayContentDao.loadTodayContents fills the matching lists.
 * The first row then becomes a SelfHelpDayWithContent. When the query returns no rows, the result
 * is null.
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

public final class JourneyMeditationQuery implements Callable {
    public final TodayContentDao repository;
    public final androidx.room.RoomSQLiteQuery query;

    public JourneyMeditationQuery(TodayContentDao todayContentDao, androidx.room.RoomSQLiteQuery query) {
        this.repository = todayContentDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        SelfHelpDayWithContent selfHelpDayWithContent;
        TodayContentDao repository = this.repository;
        RoomDatabase database = repository.database;
        database.beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(database, this.query, true);
            try {
                LongSparseArray<ArrayList<TodayContentEntity>> contentsByDay = new LongSparseArray<>();
                while (cursor.moveToNext()) {
                    long dayId = cursor.getLong(0);
                    // One list per distinct day id, so duplicate rows share it.
                    if (contentsByDay.get(dayId, null) == null) {
                        contentsByDay.put(dayId, new ArrayList<>());
                    }
                }
                // Rewinding is needed because the first pass left the cursor after the last row.
                cursor.moveToPosition(-1);
                repository.loadTodayContents(contentsByDay);
                // Only the first row is used. Any further rows only add keys to the load and are
                // otherwise ignored.
                if (cursor.moveToFirst()) {
                    // Column 0 is read as an int for the entity and again as a long for the map
                    // key.
                    SelfHelpDayEntity selfHelpDayEntity = new SelfHelpDayEntity(cursor.getInt(0), cursor.getLong(1));
                    ArrayList<TodayContentEntity> contents = contentsByDay.get(cursor.getLong(0), null);
                    if (contents == null) {
                        contents = new ArrayList<>();
                    }
                    selfHelpDayWithContent = new SelfHelpDayWithContent(selfHelpDayEntity, contents);
                } else {
                    // No rows gives null rather than an exception.
                    selfHelpDayWithContent = null;
                }
                // Reached only after the cursor is read. If anything throws earlier,
                // endTransaction rolls back.
                database.setTransactionSuccessful();
                return selfHelpDayWithContent;
            } finally {
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // The query is released to Room only when this callable is garbage collected.
        this.query.release();
    }
}

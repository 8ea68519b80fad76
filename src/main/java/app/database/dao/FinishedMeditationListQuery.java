/*
 * When called, runs a prepared Room query on the owning DAO's database and maps each cursor row to
 * a JourneyProgressEntity. The result is returned as a list.
 */
package app.database.dao;

import android.database.Cursor;

import app.journey.model3.JourneyProgressEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FinishedMeditationListQuery implements Callable {
    public final FinishedMeditationDao repository;
    public final androidx.room.RoomSQLiteQuery query;

    public FinishedMeditationListQuery(FinishedMeditationDao finishedMeditationDao, androidx.room.RoomSQLiteQuery query) {
        this.repository = finishedMeditationDao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor cursor = androidx.room.util.DBUtil.query(this.repository.database, this.query, false);
        try {
            // The list is sized to the row count. No rows gives an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are read by position 0 and 1, so the query must return them in the order
                // the constructor takes them.
                arrayList.add(new JourneyProgressEntity(cursor.getInt(0), cursor.getInt(1)));
            }
            return arrayList;
        } finally {
            // Closing in finally frees the cursor even if reading a row throws.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The acquired query is released back to Room only when this callable is garbage
        // collected.
        this.query.release();
    }
}

/*
 * Callable behind FinishedMeditationDao.loadItemsByType that maps every cursor row to a
 * JourneyProgressEntity and returns them as a list.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.journey.model3.JourneyProgressEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class FinishedMeditationQuery implements Callable {
    public final RoomSQLiteQuery query;
    public final FinishedMeditationDao repository;

    public FinishedMeditationQuery(FinishedMeditationDao finishedMeditationDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.repository = finishedMeditationDao;
        this.query = roomSQLiteQuery;
    }

    /**
     * Columns are found by name because the SQL uses SELECT *, and a missing column throws. An
     * empty result gives an empty list rather than an error, and the cursor is closed in every
     * case.
     */
    @Override
    public final Object call() throws Exception {
        Cursor query = DBUtil.query(this.repository.database, this.query, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "journey_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "meditation_id");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new JourneyProgressEntity(query.getInt(columnIndexOrThrow), query.getInt(columnIndexOrThrow2)));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    /**
     * Returns the pooled RoomSQLiteQuery when this callable is finalized.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}

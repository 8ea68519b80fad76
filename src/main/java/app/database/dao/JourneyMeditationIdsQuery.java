/*
 * Callable behind FinishedMeditationDao.observeItems that turns each grouped row into a
 * JourneyProgressEntityResult holding the journey id and the comma-joined meditation ids.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.journey.model3.JourneyProgressEntityResult;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class JourneyMeditationIdsQuery implements Callable {
    public final RoomSQLiteQuery query;
    public final FinishedMeditationDao repository;

    public JourneyMeditationIdsQuery(FinishedMeditationDao finishedMeditationDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.repository = finishedMeditationDao;
        this.query = roomSQLiteQuery;
    }

    /**
     * Reads columns by position: 0 is journey_id and 1 is the GROUP_CONCAT string, which stays
     * null when the cursor holds NULL. No rows yield an empty list, and the cursor is closed in
     * finally.
     */
    @Override
    public final Object call() throws Exception {
        Cursor query = DBUtil.query(this.repository.database, this.query, false);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new JourneyProgressEntityResult(query.getInt(0), query.isNull(1) ? null : query.getString(1)));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}

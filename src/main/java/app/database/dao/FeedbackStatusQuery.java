/*
 * Callable that FeedbackStatusDao hands to RxRoom.createSingle. It runs the prepared query on the
 * DAO's database and turns the first row into a FeedbackStatusEntity, failing when there is no
 * row. The pooled query is released only when this object is finalized.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.journey.model3.FeedbackStatusEntity;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class FeedbackStatusQuery implements Callable {
    public final RoomSQLiteQuery query;
    public final FeedbackStatusDao repository;

    public FeedbackStatusQuery(FeedbackStatusDao feedbackStatusDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.repository = feedbackStatusDao;
        this.query = roomSQLiteQuery;
    }

    /**
     * Reads columns by position as selected: 0 is id, 1 is feedbackLeft stored as an integer, 2 is
     * the counter. With no row the entity stays null, which becomes an EmptyResultSetException
     * naming the SQL. The cursor is closed on both paths.
     */
    @Override
    public final Object call() throws Exception {
        FeedbackStatusEntity feedbackStatusEntity;
        RoomDatabase roomDatabase = this.repository.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        Cursor query = DBUtil.query(roomDatabase, roomSQLiteQuery, false);
        try {
            if (query.moveToFirst()) {
                long j = query.getLong(0);
                // Any nonzero stored value counts as true.
                if (query.getInt(1) != 0) {
                    feedbackStatusEntity = new FeedbackStatusEntity(j, true, query.getInt(2));
                } else {
                    feedbackStatusEntity = new FeedbackStatusEntity(j, false, query.getInt(2));
                }
            } else {
                feedbackStatusEntity = null;
            }
            if (feedbackStatusEntity != null) {
                return feedbackStatusEntity;
            }
            throw new EmptyResultSetException("Query returned empty result set: ".concat(roomSQLiteQuery.getSql()));
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}

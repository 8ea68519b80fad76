/*
 * Loads a single journey with its meditations from a Room query and fails when the query finds no
 * row. Column positions are looked up by name, then the cursor is scanned once to gather journey
 * ids into a map of empty lists for the DAO's attachMeditations, rewound, and its first row turned
 * into a JourneyWithMeditations. All reads run inside one transaction that is committed only when
 * a result is returned. The query statement is released when this object is finalized.
 */
package app.database.dao;

import androidx.collection.LongSparseArray;
import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.journey.model3.JourneyEntity;
import app.journey.model3.JourneyMeditationEntity;
import app.journey.model.JourneyWithMeditations;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class JourneyWithMeditationsCallable implements Callable<JourneyWithMeditations> {
    public final JourneyDao3 journeyDao;
    public final RoomSQLiteQuery queryStatement;

    public JourneyWithMeditationsCallable(JourneyDao3 journeyDao3, RoomSQLiteQuery queryStatement) {
        this.journeyDao = journeyDao3;
        this.queryStatement = queryStatement;
    }

    @Override // java.util.concurrent.Callable
    public final JourneyWithMeditations call() throws Exception {
        JourneyWithMeditations journeyWithMeditations;
        RoomDatabase appDatabase = this.journeyDao.database;
        appDatabase.beginTransaction();
        try {
            Cursor query = DBUtil.query(appDatabase, this.queryStatement, true);
            try {
                // getColumnIndexOrThrow throws if the query lacks one of these columns, so a query
                // with renamed columns fails here rather than reading the wrong data.
                int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
                int descriptionIndex = CursorUtil.getColumnIndexOrThrow(query, "description");
                int largeImageUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "large_image_url");
                int thumbnailImageUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "thumbnail_image_url");
                int payableIndex = CursorUtil.getColumnIndexOrThrow(query, "payable");
                int positionIndex = CursorUtil.getColumnIndexOrThrow(query, "position");
                int colorIndex = CursorUtil.getColumnIndexOrThrow(query, "color");
                // Collect journey ids first so their meditations can be loaded in one pass
                LongSparseArray<ArrayList<JourneyMeditationEntity>> meditationsByJourney = new LongSparseArray<>();
                // Every row is scanned for ids even though only the first row becomes the result.
                while (query.moveToNext()) {
                    long journeyId = query.getLong(idIndex);
                    if (meditationsByJourney.get(journeyId, null) == null) {
                        meditationsByJourney.put(journeyId, new ArrayList<>());
                    }
                }
                query.moveToPosition(-1);
                this.journeyDao.attachMeditations(meditationsByJourney);
                // Only the first row is turned into a result; any further rows are ignored.
                if (query.moveToFirst()) {
                    JourneyEntity journeyEntity = new JourneyEntity(query.getInt(idIndex), query.isNull(titleIndex) ? null : query.getString(titleIndex), query.isNull(descriptionIndex) ? null : query.getString(descriptionIndex), query.isNull(largeImageUrlIndex) ? null : query.getString(largeImageUrlIndex), query.isNull(thumbnailImageUrlIndex) ? null : query.getString(thumbnailImageUrlIndex), query.getInt(payableIndex) != 0, query.getInt(positionIndex), query.isNull(colorIndex) ? null : query.getString(colorIndex));
                    ArrayList<JourneyMeditationEntity> meditations = meditationsByJourney.get(query.getLong(idIndex), null);
                    if (meditations == null) {
                        meditations = new ArrayList<>();
                    }
                    journeyWithMeditations = new JourneyWithMeditations(journeyEntity, meditations);
                } else {
                    // No row means the query matched nothing; the null is turned into an exception
                    // below.
                    journeyWithMeditations = null;
                }
                if (journeyWithMeditations != null) {
                    appDatabase.setTransactionSuccessful();
                    return journeyWithMeditations;
                }
                // Throwing EmptyResultSetException, with the SQL text in the message, lets callers
                // tell an empty result apart from a value; the transaction is not marked
                // successful, so endTransaction rolls it back.
                throw new EmptyResultSetException("Query returned empty result set: " + this.queryStatement.getSql());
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

/*
 * Room DAO for journeys. loadAll and loadByType each acquire a query, bind any argument, and pass
 * it to a callable that RxRoom wraps in a Single, so the database is read only when the Single is
 * subscribed. attachMeditations takes a map keyed by journey id whose values are lists. It fills
 * each list with that journey's JourneyMeditation rows using one IN query. When there are more
 * than 999 keys, it splits them into chunks and calls itself on each chunk.
 */
package app.database.dao;

import androidx.collection.LongSparseArray;
import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.journey.model3.JourneyMeditationEntity;

import io.reactivex.internal.operators.single.SingleCreate;

import java.util.ArrayList;

public final class JourneyDao3 extends TodayDao {
    /**
     * The database every query in this DAO runs against.
     */
    public final RoomDatabase database;

    public JourneyDao3(AppDatabase appDatabase) {
        this.database = appDatabase;
    }

    @Override // app.database.dao.TodayDao
    public final SingleCreate loadAll() {
        // Acquired with zero bind arguments. Rows come back ordered by the position column.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT `Journey`.`id` AS `id`, `Journey`.`title` AS `title`, `Journey`.`description` AS `description`, `Journey`.`large_image_url` AS `large_image_url`, `Journey`.`thumbnail_image_url` AS `thumbnail_image_url`, `Journey`.`payable` AS `payable`, `Journey`.`position` AS `position`, `Journey`.`color` AS `color` FROM Journey ORDER BY position", 0);
        return androidx.room.RxRoom.createSingle(new JourneyMeditationListCallable(this, query));
    }

    @Override // app.database.dao.TodayDao
    public final SingleCreate loadByType(int id) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM Journey WHERE id = ?", 1);
        // There is one placeholder: the id is widened to long and bound to WHERE id = ?.
        query.bindLong(1, (long) id);
        return androidx.room.RxRoom.createSingle(new JourneyWithMeditationsCallable(this, query));
    }

    // Fills the list of each journey key with its meditations; more than 999 keys are queried in chunks
    public final void attachMeditations(LongSparseArray<ArrayList<JourneyMeditationEntity>> meditationsByJourney) {
        // An empty map has nothing to query. Returning early also avoids building an IN () clause
        // with no placeholders.
        boolean isEmpty = meditationsByJourney.size() == 0;
        if (isEmpty) {
            return;
        }
        // SQLite's default limit on bind arguments is 999. For example, 2,100 keys become chunks
        // of 999, 999 and 102, each handled by a recursive call that takes the single-query path
        // below.
        if (meditationsByJourney.size() > 999) {
            LongSparseArray<ArrayList<JourneyMeditationEntity>> chunk = new LongSparseArray<>(999);
            int index = 0;
            int chunkSize = 0;
            while (index < meditationsByJourney.size()) {
                // Chunks hold the same list objects as the full map, so filling a chunk fills the
                // caller's lists.
                chunk.put(meditationsByJourney.keyAt(index), meditationsByJourney.valueAt(index));
                index++;
                chunkSize++;
                if (chunkSize == 999) {
                    attachMeditations(chunk);
                    chunk = new LongSparseArray<>(999);
                    chunkSize = 0;
                }
            }
            // Flushes the last partial chunk. If the size is an exact multiple of 999, the loop
            // has already flushed everything and chunkSize is 0.
            if (chunkSize > 0) {
                attachMeditations(chunk);
                return;
            }
            return;
        }
        StringBuilder sb = new StringBuilder("SELECT `id`,`journey_id`,`position`,`duration`,`audio`,`description` FROM `JourneyMeditation` WHERE `journey_id` IN (");
        int keyCount = meditationsByJourney.size();
        // Appends one ? per key, comma separated; for example, three keys give IN (?,?,?).
        androidx.room.util.StringUtil.appendPlaceholders(sb, keyCount);
        sb.append(")");
        // The argument count equals the number of keys, which is at most 999 on this path.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(sb.toString(), 0 + keyCount);
        int argIndex = 1;
        for (int i = 0; i < meditationsByJourney.size(); i++) {
            // Placeholders count from 1, so key i binds to position i + 1.
            query.bindLong(argIndex, meditationsByJourney.keyAt(i));
            argIndex++;
        }
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false);
        try {
            // The column is looked up by name. If it is missing, rows cannot be matched to keys
            // and every list stays unchanged.
            int journeyIdIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "journey_id");
            if (journeyIdIndex != -1) {
                while (cursor.moveToNext()) {
                    // A row whose journey id is not a key in the map is skipped.
                    ArrayList<JourneyMeditationEntity> meditations = meditationsByJourney.get(cursor.getLong(journeyIdIndex), null);
                    if (meditations != null) {
                        // Constructor arguments follow the SELECT column order. Audio and
                        // description are read as null when the column is NULL.
                        meditations.add(new JourneyMeditationEntity(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getDouble(3), !cursor.isNull(4) ? cursor.getString(4) : null, cursor.isNull(5) ? null : cursor.getString(5)));
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }
}

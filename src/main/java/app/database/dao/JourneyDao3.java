package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.journey.model3.JourneyMeditationEntity;

import io.reactivex.internal.operators.single.SingleCreate;

import java.util.ArrayList;

/**
 * Each load method wraps its query in a callable that reads the cursor, and returns it as a
 * SingleCreate.
 */
public final class JourneyDao3 extends TodayDao {
    public final RoomDatabase database;

    public JourneyDao3(AppDatabase appDatabase) {
        this.database = appDatabase;
    }

    @Override // app.database.dao.TodayDao
    public final SingleCreate loadAll() {
        // Rows come back sorted by position ascending.
        androidx.room.a0_2 query = androidx.room.a0_2.c(0, "SELECT `Journey`.`id` AS `id`, `Journey`.`title` AS `title`, `Journey`.`description` AS `description`, `Journey`.`large_image_url` AS `large_image_url`, `Journey`.`thumbnail_image_url` AS `thumbnail_image_url`, `Journey`.`payable` AS `payable`, `Journey`.`position` AS `position`, `Journey`.`color` AS `color` FROM Journey ORDER BY position");
        return androidx.room.e0_2.b(new JourneyMeditationListCallable(this, query));
    }

    @Override // app.database.dao.TodayDao
    public final SingleCreate loadByType(int id) {
        // The single argument is compared with the id column and bound at index 1.
        androidx.room.a0_2 query = androidx.room.a0_2.c(1, "SELECT * FROM Journey WHERE id = ?");
        query.u0(1, (long) id);
        return androidx.room.e0_2.b(new JourneyWithMeditationsCallable(this, query));
    }

    // Fills the list of each journey key with its meditations; more than 999 keys are queried in chunks
    public final void attachMeditations(s.d_2<ArrayList<JourneyMeditationEntity>> meditationsByJourney) {
        // Nothing to fill, and an empty IN () list would not be valid SQL.
        boolean isEmpty = meditationsByJourney.i() == 0;
        if (isEmpty) {
            return;
        }
        // For example, 2500 keys give calls with 999, 999 and 502 keys. 1998 keys give two full
        // chunks and no trailing call.
        if (meditationsByJourney.i() > 999) {
            s.d_2<ArrayList<JourneyMeditationEntity>> chunk = new s.d_2<>(999);
            int index = 0;
            int chunkSize = 0;
            while (index < meditationsByJourney.i()) {
                chunk.h(meditationsByJourney.f(index), meditationsByJourney.j(index));
                index++;
                chunkSize++;
                if (chunkSize == 999) {
                    attachMeditations(chunk);
                    chunk = new s.d_2<>(999);
                    chunkSize = 0;
                }
            }
            // Sends the remainder chunk, which is never empty here.
            if (chunkSize > 0) {
                attachMeditations(chunk);
                return;
            }
            return;
        }
        // Rows are read by position below, so this column order must stay 0 id, 1 journey_id, 2
        // position, 3 duration, 4 audio, 5 description.
        StringBuilder sb = androidx.compose.runtime.o0_2.c("SELECT `id`,`journey_id`,`position`,`duration`,`audio`,`description` FROM `JourneyMeditation` WHERE `journey_id` IN (");
        int keyCount = meditationsByJourney.i();
        v2.c_2.a(keyCount, sb);
        sb.append(")");
        // One bind argument per key. Because of the chunking above, this is at most 999.
        androidx.room.a0_2 query = androidx.room.a0_2.c(0 + keyCount, sb.toString());
        int argIndex = 1;
        // Bind indices are 1-based and follow the keys' order in the map.
        for (int i = 0; i < meditationsByJourney.i(); i++) {
            query.u0(argIndex, meditationsByJourney.f(i));
            argIndex++;
        }
        Cursor cursor = v2.b_2.b(this.database, query, false);
        try {
            int journeyIdIndex = v2.a_2.a(cursor, "journey_id");
            // If the column is absent, every list stays as the caller passed it.
            if (journeyIdIndex != -1) {
                while (cursor.moveToNext()) {
                    ArrayList<JourneyMeditationEntity> meditations = meditationsByJourney.e(cursor.getLong(journeyIdIndex), null);
                    // Rows whose journey_id is not one of the keys are dropped.
                    if (meditations != null) {
                        meditations.add(new JourneyMeditationEntity(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getDouble(3), !cursor.isNull(4) ? cursor.getString(4) : null, cursor.isNull(5) ? null : cursor.getString(5)));
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }
}

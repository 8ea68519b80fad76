/*
 * Stores batches of sleep segments in the sleep_segment table through Room in one transaction. A
 * segment with the same start replaces the stored one, so repeated deliveries do not add duplicate
 * rows.
 */
package dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import events.SleepSegmentEvent
import java.util.concurrent.Callable

class SleepSegmentDaoImpl(val database: RoomDatabase) : SleepSegmentDao {

    override suspend fun insertSegments(segments: List<SleepSegmentEvent>) = CoroutinesRoom.execute(database, true,
        Callable {
            database.runInTransaction(Runnable {
                // use closes the statement when the loop ends or throws; a throw also aborts the
                // transaction, so none of the batch is kept.
                database.compileStatement(
                    "INSERT OR REPLACE INTO sleep_segment (startTimeMillis, endTimeMillis, status, source) VALUES (?, ?, ?, ?)"
                ).use { statement ->
                for (segment in segments) {
                    statement.bindLong(1, segment.startTimeMillis)
                    statement.bindLong(2, segment.endTimeMillis)
                    // status is widened from Int to Long, and source is bound as text.
                    statement.bindLong(3, segment.status.toLong())
                    statement.bindString(4, segment.source)
                    statement.executeInsert()
                }
                }
            })
        })
}

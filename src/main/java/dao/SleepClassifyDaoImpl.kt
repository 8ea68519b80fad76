/*
 * Stores batches of sleep classify events in the sleep_classify table through Room with one
 * prepared statement. CoroutinesRoom.execute with true runs the write off the caller on Room's
 * transaction path.
 */
package dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import events.SleepClassifyEvent
import java.util.concurrent.Callable

class SleepClassifyDaoImpl(val database: RoomDatabase) : SleepClassifyDao {

    override suspend fun insertEvents(events: List<SleepClassifyEvent>) = CoroutinesRoom.execute(database, true,
        Callable {
            database.runInTransaction(Runnable {
                // Compiled once and reused for every event; each bind overwrites the previous
                // row's values before the insert.
                val statement = database.compileStatement(
                    "INSERT OR REPLACE INTO sleep_classify (timestampMillis, confidence, motion, light) VALUES (?, ?, ?, ?)"
                )
                try {
                    for (event in events) {
                        // OR REPLACE overwrites a stored row with the same timestamp. The Int
                        // fields are widened to Long for binding, and an empty list commits a
                        // transaction that writes nothing.
                        statement.bindLong(1, event.timestampMillis)
                        statement.bindLong(2, event.confidence.toLong())
                        statement.bindLong(3, event.motion.toLong())
                        statement.bindLong(4, event.light.toLong())
                        statement.executeInsert()
                    }
                } finally {
                    // Closed in finally even when an insert throws, and the exception then rolls
                    // the whole batch back.
                    statement.close()
                }
            })
        })
}

/*
 * Accesses the sleep_session table through Room. observeSessions maps rows to SleepSessionEntity
 * in start order and emits again whenever the table changes. insertSessions adds nights without
 * touching stored ones, and updateMood rewrites one night's mood and note. Mood is stored as the
 * enum constant's name and read back with valueOf, and bindText writes NULL for an absent mood or
 * note.
 */
package dao

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import com.jalvivo.bettermeditation.sleep.model.UserMood
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class SleepSessionDaoImpl(val database: RoomDatabase) : SleepSessionDao {

    override fun observeSessions(): Flow<List<SleepSessionEntity>> =
        CoroutinesRoom.createFlow(database, false, arrayOf("sleep_session"), Callable {
            val statement = RoomSQLiteQuery.acquire("SELECT startTime, endTime, mood, note FROM sleep_session ORDER BY startTime ASC", 0)
            val cursor = DBUtil.query(database, statement, false, null)
            try {
                val sessions = ArrayList<SleepSessionEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    // Column indexes follow the SELECT's order: 0 start, 1 end, 2 mood, 3 note. A
                    // stored mood name that matches no UserMood makes valueOf throw.
                    sessions.add(SleepSessionEntity(
                        cursor.getLong(0),
                        cursor.getLong(1),
                        if (cursor.isNull(2)) null else UserMood.valueOf(cursor.getString(2)),
                        if (cursor.isNull(3)) null else cursor.getString(3)
                    ))
                }
                sessions
            } finally {
                // Both are released even when the read fails; release hands the query object back
                // to Room's pool.
                cursor.close()
                statement.release()
            }
        })

    override suspend fun insertSessions(sessions: List<SleepSessionEntity>) = CoroutinesRoom.execute(database, true,
        Callable {
            database.runInTransaction(Runnable {
                // OR IGNORE skips any session whose start is already stored, so a night that
                // already has a mood or note keeps it.
                val statement = database.compileStatement(
                    "INSERT OR IGNORE INTO sleep_session (startTime, endTime, mood, note) VALUES (?, ?, ?, ?)"
                )
                try {
                    for (session in sessions) {
                        statement.bindLong(1, session.startTime)
                        statement.bindLong(2, session.endTime)
                        bindText(statement, 3, session.mood?.name)
                        bindText(statement, 4, session.note)
                        statement.executeInsert()
                    }
                } finally {
                    statement.close()
                }
            })
        })

    override suspend fun updateMood(startTime: Long, mood: UserMood?, note: String?) = CoroutinesRoom.execute(database, true,
        Callable {
            database.runInTransaction(Runnable {
                // Both columns are always written, so a null note clears a stored one. For
                // example, updateMood(1000, GOOD, null) sets mood to 'GOOD' and note to NULL on
                // the night starting at 1000. A start matching no row changes nothing and raises
                // no error.
                val statement = database.compileStatement("UPDATE sleep_session SET mood = ?, note = ? WHERE startTime = ?")
                try {
                    bindText(statement, 1, mood?.name)
                    bindText(statement, 2, note)
                    statement.bindLong(3, startTime)
                    statement.executeUpdateDelete()
                } finally {
                    statement.close()
                }
            })
        })
}

/** Binds [value] at [index], or NULL when there is none. */
internal fun bindText(statement: androidx.sqlite.db.SupportSQLiteStatement, index: Int, value: String?) {
    if (value == null) statement.bindNull(index) else statement.bindString(index, value)
}

/*
 * Implements the mood DAO by hand on a Room database. Each write acquires a prepared statement
 * from one of the helper objects created once per instance, binds its arguments, runs it inside a
 * transaction and releases it. Writes go through CoroutinesRoom.execute with the transaction flag
 * set. The read builds a pooled query and hands it, with a cancellation signal, to a separate
 * callable that produces the list. The statement objects are shared by every call on this
 * instance, so each acquire is paired with a release.
 */
package app.mood

import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.jalvivo.bettermeditation.data.moodtracker.database.MoodDatabase
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption
import java.util.concurrent.Callable
import mood.model.MoodEntity

class MoodDaoImpl(database: MoodDatabase) : MoodDao {
    val database: RoomDatabase = database
    /**
     * Receives this DAO and the database, and performs the full entity write for insertMood.
     */
    val insertAdapter = MoodInsertionAdapter(this, database)
    val updateOptionStatement = UpdateMoodOptionStatement(database)
    val updateNoteStatement = UpdateMoodNoteStatement(database)
    val deleteStatement = DeleteMoodStatement(database)
    val clearStatement = ClearMoodsStatement(database)

    /**
     * Converts an option to the text stored in the row: GOOD gives "GOOD", BAD gives "BAD" and
     * null gives null. Any other option throws IllegalArgumentException before the statement
     * executes.
     */
    fun moodOptionToString(option: MoodOption?): String? {
        if (option == null) {
            return null
        }
        return when (option) {
            MoodOption.GOOD -> "GOOD"
            MoodOption.BAD -> "BAD"
            else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $option")
        }
    }

    override suspend fun updateMood(id: Int, option: MoodOption) = CoroutinesRoom.execute(database, true,
        object : Callable<Unit> {
        override fun call() {
            val statement = updateOptionStatement.acquire()
            val _option: String? = moodOptionToString(option)
            if (_option == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, _option)
            }

            // Placeholder 1 takes the option text and placeholder 2 the row id, so the binding
            // order must follow the statement's two placeholders.
            statement.bindLong(2, id.toLong())
            database.beginTransaction()
            // The finally block always ends the transaction and hands the statement back; it is
            // marked successful only when the update returns normally.
            try {
                // If no row has this id, zero rows are affected and no error is raised.
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                updateOptionStatement.release(statement)
            }
        }
    })

    override suspend fun deleteMood(id: Int) = CoroutinesRoom.execute(database, true, object : Callable<Unit> {
        override fun call() {
            val statement = deleteStatement.acquire()
            statement.bindLong(1, id.toLong())
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                deleteStatement.release(statement)
            }
        }
    })

    /**
     * The range delete is handed to a separate callable, which receives this DAO and both bounds.
     */
    override suspend fun deleteMoodsBetween(from: Long, to: Long) = CoroutinesRoom.execute(database, true,
        DeleteMoodsBetweenCallable(this, from, to))

    override suspend fun updateNote(id: Int, note: String) = CoroutinesRoom.execute(database, true,
        object : Callable<Unit> {
        override fun call() {
            val statement = updateNoteStatement.acquire()
            val _note: String? = note
            if (_note == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, _note)
            }
            // Placeholder 1 holds the note and placeholder 2 the row id, in the same order as the
            // option update.
            statement.bindLong(2, id.toLong())
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                updateNoteStatement.release(statement)
            }
        }
    })

    override suspend fun insertMood(mood: MoodEntity) = CoroutinesRoom.execute(database, true,
        object : Callable<Unit> {
        override fun call() {
            // If the insert throws, the transaction ends without being marked successful.
            database.beginTransaction()
            try {
                insertAdapter.insert(mood)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    })

    override suspend fun getMoodsFrom(timestamp: Long): List<MoodEntity> {
        // The lower bound is always bound to 0 and the upper bound to the argument. A call with
        // 1000 therefore returns every row whose timestamp lies from 0 to 1000 inclusive, oldest
        // first.
        val _sql: String = "SELECT * FROM mood WHERE timestamp >= ? AND timestamp <= ? ORDER BY timestamp ASC"
        // Taken from Room's shared query pool and sized for two arguments, which matches the two
        // placeholders in the SQL.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, 0L)
        _argIndex = 2
        _statement.bindLong(_argIndex, timestamp)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        // The read runs with the transaction flag off. The cancellation signal lets Room abort the
        // query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, GetMoodsCallable(this, _statement))
    }
}

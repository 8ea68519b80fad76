package app.mood

import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.a0_2
import androidx.room.e_2
import com.jalvivo.bettermeditation.data.moodtracker.database.MoodDatabase
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption
import java.util.concurrent.Callable
import mood.model.MoodEntity

class MoodDaoImpl(database: MoodDatabase) : MoodDao {
    val database: RoomDatabase = database
    val insertAdapter = MoodInsertionAdapter(this, database)
    val updateOptionStatement = UpdateMoodOptionStatement(database)
    val updateNoteStatement = UpdateMoodNoteStatement(database)
    val deleteStatement = DeleteMoodStatement(database)
    val clearStatement = ClearMoodsStatement(database)

    /**
     * Null maps to null, GOOD and BAD map to their names, and any other value throws
     * IllegalArgumentException.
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

    override suspend fun updateMood(id: Int, option: MoodOption) = e_2.b(database,
        object : Callable<Unit> {
        override fun call() {
            val statement = updateOptionStatement.a()
            val _option: String? = moodOptionToString(option)
            if (_option == null) {
                statement.h1(1)
            } else {
                statement.S(1, _option)
            }

            // Placeholder indexes are 1-based: the option string is bound to 1 and the id to 2.
            statement.u0(2, id)
            database.c()
            // The finally block runs whether or not Y() throws, so m() and handing the statement
            // back through d() always happen; r() is reached only when Y() returns normally.
            try {
                statement.Y()
                database.r()
            } finally {
                database.m()
                updateOptionStatement.d(statement)
            }
        }
    })

    override suspend fun deleteMood(id: Int) = e_2.b(database, object : Callable<Unit> {
        override fun call() {
            val statement = deleteStatement.a()
            statement.u0(1, id)
            database.c()
            try {
                statement.Y()
                database.r()
            } finally {
                database.m()
                deleteStatement.d(statement)
            }
        }
    })

    override suspend fun deleteMoodsBetween(from: Long, to: Long) = e_2.b(database,
        DeleteMoodsBetweenCallable(this, from, to))

    override suspend fun updateNote(id: Int, note: String) = e_2.b(database,
        object : Callable<Unit> {
        override fun call() {
            val statement = updateNoteStatement.a()
            val _note: String? = note
            if (_note == null) {
                statement.h1(1)
            } else {
                statement.S(1, _note)
            }
            statement.u0(2, id)
            database.c()
            try {
                statement.Y()
                database.r()
            } finally {
                database.m()
                updateNoteStatement.d(statement)
            }
        }
    })

    override suspend fun insertMood(mood: MoodEntity) = e_2.b(database,
        object : Callable<Unit> {
        override fun call() {
            // If g(mood) throws, r() is skipped, but m() still runs.
            database.c()
            try {
                insertAdapter.g(mood)
                database.r()
            } finally {
                database.m()
            }
        }
    })

    override suspend fun getMoodsFrom(timestamp: Long): List<MoodEntity> {
        // Both bounds are inclusive and rows come oldest first; for example, timestamp 500 yields
        // rows stamped 0 through 500.
        val _sql: String = "SELECT * FROM mood WHERE timestamp >= ? AND timestamp <= ? ORDER BY timestamp ASC"
        val _statement: a0_2 = a0_2.c(2, _sql)
        var _argIndex: Int = 1
        // The lower bound is always 0, so the parameter only caps the range from above.
        _statement.u0(_argIndex, 0L)
        _argIndex = 2
        _statement.u0(_argIndex, timestamp)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return e_2.a(database, _cancellationSignal, GetMoodsCallable(this, _statement))
    }
}

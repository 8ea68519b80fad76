/*
 * Room statements for the mood table: an insertion adapter, shared update and delete statements,
 * and two callables that use the DAO's database and its clear statement. One callable deletes a
 * timestamp range inside a transaction; the other turns a query's rows into MoodEntity objects.
 * The option is written through the DAO's moodOptionToString and read back by its enum name, and
 * skipped travels as 1 or 0.
 */
package app.mood

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption
import java.util.concurrent.Callable
import mood.model.MoodEntity

/** Inserts a mood; an id of 0 lets the table pick the next one. */
class MoodInsertionAdapter(private val dao: MoodDaoImpl, database: RoomDatabase) : EntityInsertionAdapter<MoodEntity>(database) {
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `mood` (`id`,`timestamp`,`option`,`note`,`skipped`) VALUES (nullif(?, 0),?,?,?,?)"

    /**
     * Bind positions follow the query's column list: id, timestamp, option, note, skipped. Skipped
     * is written as 1 or 0, and GetMoodsCallable reads any nonzero value back as true.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: MoodEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.timestamp)
        statement.bindString(3, dao.moodOptionToString(entity.option)!!)
        statement.bindString(4, entity.note)
        statement.bindLong(5, if (entity.skipped) 1L else 0L)
    }
}

/**
 * The first bound value is the new option text and the second is the row id. As a
 * SharedSQLiteStatement, it is compiled once and reused between acquire and release.
 */
class UpdateMoodOptionStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE mood SET option = ? WHERE id = ?"
}

class UpdateMoodNoteStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "UPDATE mood SET note = ? WHERE id = ?"
}

class DeleteMoodStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM mood WHERE id = ?"
}

/** Deletes the moods stamped from the first bound through the second, both inclusive. */
class ClearMoodsStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM mood WHERE timestamp >= ? AND timestamp <= ?"
}

class DeleteMoodsBetweenCallable(private val dao: MoodDaoImpl, private val from: Long, private val to: Long) : Callable<Unit> {
    override fun call() {
        // The statement is borrowed from the DAO's shared ClearMoodsStatement, so it goes back in
        // the finally block even when the delete throws. When from is greater than to, say 2000
        // and 1000, no row matches and nothing is deleted.
        val statement = dao.clearStatement.acquire()
        statement.bindLong(1, from)
        statement.bindLong(2, to)
        // The delete commits only when setTransactionSuccessful runs; if an exception skips that
        // call, endTransaction rolls the delete back.
        dao.database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
            dao.clearStatement.release(statement)
        }
    }
}

/** Reads the query's rows as moods; the option text is the enum's name. */
class GetMoodsCallable(private val dao: MoodDaoImpl, private val statement: RoomSQLiteQuery) : Callable<List<MoodEntity>> {
    override fun call(): List<MoodEntity> {
        val cursor = DBUtil.query(dao.database, statement, false, null)
        try {
            // Columns are found by name, so the query may select them in any order; if the query
            // lacks one of them, getColumnIndexOrThrow throws.
            val id = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val timestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp")
            val option = CursorUtil.getColumnIndexOrThrow(cursor, "option")
            val note = CursorUtil.getColumnIndexOrThrow(cursor, "note")
            val skipped = CursorUtil.getColumnIndexOrThrow(cursor, "skipped")
            val result = ArrayList<MoodEntity>(cursor.count)
            while (cursor.moveToNext()) {
                // An option text that is not the name of a MoodOption constant makes valueOf throw
                // IllegalArgumentException.
                result.add(
                    MoodEntity(
                        id = cursor.getInt(id),
                        timestamp = cursor.getLong(timestamp),
                        option = MoodOption.valueOf(cursor.getString(option)),
                        note = cursor.getString(note),
                        skipped = cursor.getInt(skipped) != 0
                    )
                )
            }
            return result
        } finally {
            // Both close and release run whether the loop finished or threw.
            cursor.close()
            statement.release()
        }
    }
}

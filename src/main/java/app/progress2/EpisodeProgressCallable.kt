package app.progress2

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import java.util.concurrent.Callable

/**
 * Reads every stored episode progress row (id first, is_finished second, as the query selects
 * them) and releases the query when done.
 */
internal class EpisodeProgressCallable(
    private val database: RoomDatabase,
    private val statement: RoomSQLiteQuery,
) : Callable<List<EpisodeProgressEntity>> {

    override fun call(): List<EpisodeProgressEntity> {
        val cursor = DBUtil.query(database, statement, false, null)
        try {
            val result = ArrayList<EpisodeProgressEntity>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(EpisodeProgressEntity(cursor.getString(0), cursor.getInt(1) != 0))
            }
            return result
        } finally {
            cursor.close()
            statement.release()
        }
    }
}

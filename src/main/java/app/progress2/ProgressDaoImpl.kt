/*
 * Implements ProgressDao by hand with Room's runtime helpers. Each read acquires a pooled
 * RoomSQLiteQuery and runs it through CoroutinesRoom.execute with a cancellation signal;
 * getCourses releases the query afterwards. Each write wraps an insertion adapter call in an
 * explicit begin, mark-successful and end transaction. Both getCourses and the course insertion
 * adapter get Moshi from getConverters, which caches the database's registered MoshiHolder under
 * the instance lock.
 */
package app.progress2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.jalvivo.bettermeditation.data.lannorix.database.SyvoTiaProgressDatabase
import com.jalvivo.bettermeditation.data.lannorix.model.CourseModel
import data.json.MoshiHolder
import java.util.concurrent.Callable
import androidx.room.util.DBUtil

/**
 * Room DAO backed by SyvoTiaProgressDatabase; courses round-trip through Moshi JSON in the
 * course column.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class ProgressDaoImpl(
    private val database: SyvoTiaProgressDatabase,
) : ProgressDao {
    private val episodeInsertionAdapter = EpisodeProgressInsertionAdapter(database)

    /**
     * Passing this gives the adapter access to getConverters. The adapter only uses it inside
     * bind, which runs after construction has finished.
     */
    private val courseInsertionAdapter = LocalCourseInsertionAdapter(this, database)

    /**
     * Null until the first getConverters call; after that the same holder is reused for every
     * conversion.
     */
    private var _courseHolder: MoshiHolder? = null

    // Looks up the converter registered on the database once and caches it.
    fun getConverters(): MoshiHolder = synchronized(this) {
        // The check and the assignment happen inside the lock, so concurrent first callers do the
        // database lookup only once.
        if (_courseHolder == null) {
            _courseHolder = database.getTypeConverter(MoshiHolder::class.java)
        }
        _courseHolder!!
    }

    override suspend fun getCourses(): List<LocalCourseEntity> {
        // No bind arguments. The statement comes from Room's query pool and goes back to it
        // through release in the finally block.
        val statement = RoomSQLiteQuery.acquire("SELECT `LocalCourse`.`id` AS `id`, `LocalCourse`.`course` AS `course` FROM LocalCourse", 0)
        val signal = CancellationSignal()
        // false means the read runs outside a transaction. The signal lets cancelling the
        // coroutine cancel the running query.
        return CoroutinesRoom.execute(database, false, signal, object: Callable<List<LocalCourseEntity>> {
            override fun call(): List<LocalCourseEntity> {
                val cursor = DBUtil.query(database, statement, false, null)
                try {
                    // The indices are fixed at 0 and 1 because the query selects id first and
                    // course second.
                    val idIndex = 0
                    val courseIndex = 1
                    val result = ArrayList<LocalCourseEntity>(cursor.count)
                    while (cursor.moveToNext()) {
                        val tmpId: String?
                        if (cursor.isNull(idIndex)) {
                            tmpId = null
                        } else {
                            tmpId = cursor.getString(idIndex)
                        }
                        val tmpCourse: CourseModel
                        val _tmp: String?
                        if (cursor.isNull(courseIndex)) {
                            _tmp = null
                        } else {
                            _tmp = cursor.getString(courseIndex)
                        }
                        // The adapter is looked up for each row; after the first call,
                        // getConverters returns the cached holder.
                        val _converters = this@ProgressDaoImpl.getConverters()
                        val moshi = _converters.moshi
                        val jsonAdapter = moshi.adapter(CourseModel::class.java)
                        // A null course column, or JSON that decodes to null, throws here. This
                        // fails the whole read rather than skipping the row.
                        tmpCourse = jsonAdapter.fromJson(_tmp!!)!!
                        // The id is read as nullable but must be non-null to build the entity.
                        result.add(LocalCourseEntity(tmpId!!, tmpCourse))
                    }
                    return result
                } finally {
                    // Runs even when decoding throws, so the cursor is closed and the pooled
                    // statement is returned on every path.
                    cursor.close()
                    statement.release()
                }
            }
        })
    }

    override suspend fun insertCourses(courses: ArrayList<LocalCourseEntity>) {
        // true runs the callable in a transaction context; inside it, the code still opens its own
        // transaction.
        CoroutinesRoom.execute(database, true, object: Callable<Unit> {
            override fun call() {
                database.beginTransaction()
                // The transaction is marked successful only if insert returns normally; it ends in
                // finally either way.
                try {
                    // The whole list goes through one call, so it commits only if every course was
                    // handled.
                    courseInsertionAdapter.insert(courses)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        })
    }

    override suspend fun insertEpisodeProgress(episode: EpisodeProgressEntity) {
        CoroutinesRoom.execute(database, true, object: Callable<Unit> {
            override fun call() {
                // Same pattern as insertCourses for a single row: the transaction commits only if
                // the insert returns without throwing.
                database.beginTransaction()
                try {
                    episodeInsertionAdapter.insert(episode)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        })
    }

    /**
     * Same acquire-and-execute path as getCourses, except that row mapping happens in
     * EpisodeProgressCallable, which is given the database and the statement.
     */
    override suspend fun getEpisodeProgress(): List<EpisodeProgressEntity> {
        val statement = RoomSQLiteQuery.acquire("SELECT `EpisodesProgress`.`id` AS `id`, `EpisodesProgress`.`is_finished` AS `is_finished` FROM EpisodesProgress", 0)
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, signal, EpisodeProgressCallable(database, statement))
    }

}

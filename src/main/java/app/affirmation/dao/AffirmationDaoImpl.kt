/*
 * Implements AffirmationDao over Room by hand. Each method passes its SQL work as a Callable to
 * CoroutinesRoom.execute. The two writes use adapters built once in the init block and run inside
 * explicit transactions. The read builds a RoomSQLiteQuery, maps at most one cursor row to an
 * AffirmationEntity, then closes the cursor and releases the statement.
 */
package app.affirmation.dao

import affirmation.AffirmationEntity
import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import com.jalvivo.bettermeditation.data.affirmation.database.AffirmationDatabase

class AffirmationDaoImpl(db: AffirmationDatabase) : AffirmationDao {
    /**
     * Declared before the init block, so it is already set when the adapters are built with it.
     */
    private val __db: RoomDatabase = db
    private val __insertionAdapterOfAffirmationEntity: EntityInsertionAdapter<AffirmationEntity>
    private val __deletionAdapterOfAffirmationEntity: EntityDeletionOrUpdateAdapter<AffirmationEntity>

    override suspend fun insert(affirmation: AffirmationEntity) {
        return CoroutinesRoom.execute(
            __db,
            true,
            object : java.util.concurrent.Callable<kotlin.Unit> {
                override fun call() {
                    __db.beginTransaction()
                    try {
                        // Runs the adapter's INSERT OR ABORT statement. A conflicting row makes it
                        // throw, and the exception passes through the finally to the caller.
                        __insertionAdapterOfAffirmationEntity.insert(affirmation)
                        // Reached only if the insert returns normally. When an exception skips it,
                        // endTransaction rolls the transaction back.
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                }
            }
        )
    }

    override suspend fun delete(affirmation: AffirmationEntity) {
        return CoroutinesRoom.execute(
            __db,
            true,
            object : java.util.concurrent.Callable<kotlin.Unit> {
                override fun call() {
                    __db.beginTransaction()
                    try {
                        // Matches rows by id only, so the entity's other fields are ignored. An id
                        // with no row deletes nothing and raises no error.
                        __deletionAdapterOfAffirmationEntity.handle(affirmation)
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                }
            }
        )
    }

    override suspend fun getLatest(): AffirmationEntity? {
        val _sql: String =
            "SELECT `affirmation`.`id` AS `id`, `affirmation`.`title` AS `title`, `affirmation`.`createdTime` AS `createdTime`, `affirmation`.`isViewed` AS `isViewed` FROM affirmation ORDER BY createdTime DESC LIMIT 1"
        // Zero bind arguments because the SQL has no placeholders. The acquired statement is given
        // back in the finally below.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        return CoroutinesRoom.execute(
            __db,
            false,
            CancellationSignal(),
            java.util.concurrent.Callable<AffirmationEntity?> {
                val _cursor: Cursor = DBUtil.query(__db, _statement, false)
                try {
                    // Columns are read by their position in the SELECT list
                    val _result: AffirmationEntity?
                    if (_cursor.moveToFirst()) {
                        val _tmpId: Int
                        _tmpId = _cursor.getInt(0)
                        val _tmpTitle: String?
                        if (_cursor.isNull(1)) {
                            _tmpTitle = null
                        } else {
                            _tmpTitle = _cursor.getString(1)
                        }
                        val _tmpCreatedTime: Long
                        _tmpCreatedTime = _cursor.getLong(2)
                        val _tmpIsViewed: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(3)
                        // A stored 0 reads as false and any other integer reads as true, which
                        // fits the 1/0 written by the insert adapter.
                        _tmpIsViewed = _tmp != 0
                        // Arguments follow the constructor order (id, createdTime, title,
                        // isViewed), not the column order. A NULL title column makes the !! throw
                        // instead of returning a row.
                        _result = AffirmationEntity(_tmpId, _tmpCreatedTime, _tmpTitle!!, _tmpIsViewed)
                    } else {
                        // An empty table leaves moveToFirst false, so getLatest returns null.
                        _result = null
                    }
                    return@Callable _result
                } finally {
                    // Placed in finally so the cursor and statement are freed even when mapping
                    // throws.
                    _cursor.close()
                    _statement.release()
                }
            }
        )
    }

    init {
        this.__insertionAdapterOfAffirmationEntity =
            object : EntityInsertionAdapter<AffirmationEntity>(__db) {
                override fun createQuery(): String {
                    // Placeholders 1 to 4 follow this column list and are bound in the same order
                    // by bind below.
                    return "INSERT OR ABORT INTO `affirmation` (`id`,`title`,`createdTime`,`isViewed`) VALUES (?,?,?,?)"
                }

                override fun bind(statement: SupportSQLiteStatement, entity: AffirmationEntity) {
                    statement.bindLong(1, entity.id.toLong())
                    val _tmpTitle: String? = entity.title
                    if (_tmpTitle == null) {
                        // A null title is stored as SQL NULL, and getLatest's !! fails on such a
                        // row.
                        statement.bindNull(2)
                    } else {
                        statement.bindString(2, _tmpTitle)
                    }
                    statement.bindLong(3, entity.createdTime)
                    // Booleans are stored as integers: true becomes 1 and false becomes 0.
                    val _tmp: Int = if (entity.isViewed) 1 else 0
                    statement.bindLong(4, _tmp.toLong())
                }
            }
        this.__deletionAdapterOfAffirmationEntity =
            object : EntityDeletionOrUpdateAdapter<AffirmationEntity>(__db) {
                override fun createQuery(): String {
                    return "DELETE FROM `affirmation` WHERE `id` = ?"
                }

                override fun bind(statement: SupportSQLiteStatement, entity: AffirmationEntity) {
                    statement.bindLong(1, entity.id.toLong())
                }
            }
    }
}

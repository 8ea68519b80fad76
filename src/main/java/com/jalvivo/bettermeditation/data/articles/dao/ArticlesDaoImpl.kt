/*
 * Implements ArticlesDao directly on Room's runtime helpers. Writes run through
 * CoroutinesRoom.execute inside explicit transactions, and reads map a cursor to ArticleEntity by
 * column index. One insertion adapter and one delete statement are created per instance and reused
 * by every call.
 */
package com.jalvivo.bettermeditation.data.articles.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.room.withTransaction
import article.ArticleEntity
import com.jalvivo.bettermeditation.data.articles.database.ArticlesDatabase
import java.util.concurrent.Callable

internal class ArticlesDaoImpl(database: ArticlesDatabase) : ArticlesDao {

    val db: RoomDatabase = database
    val insertionAdapter = ArticleInsertionAdapter(database)
    val deleteAllStatement = ArticleDeleteAllQuery(database)

    // Runs the interface's default put (delete all, then insert) inside one transaction.
    override suspend fun put(entities: ArrayList<ArticleEntity>) =
        db.withTransaction { super.put(entities) }

    /**
     * The true flag runs the callable as a transaction, and the explicit begin and end make the
     * whole list insert together or not at all.
     */
    override suspend fun insertAll(entities: List<ArticleEntity>) =
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                insertionAdapter.insert(entities)
                db.setTransactionSuccessful()
                Unit
            } finally {
                db.endTransaction()
            }
        })

    override suspend fun getAll(): List<ArticleEntity> {
        // The order of the SELECT columns fixes the cursor indexes 0 to 5 that are read below, so
        // both must change together. The 0 means the query takes no bind arguments.
        val query = RoomSQLiteQuery.acquire(
            "SELECT `Article`.`id` AS `id`, `Article`.`title` AS `title`, `Article`.`url` AS `url`, `Article`.`imageUrl` AS `imageUrl`, `Article`.`position` AS `position`, `Article`.`duration` AS `duration` FROM Article ORDER BY position ASC",
            0
        )
        // The signal lets a cancelled coroutine cancel the running query.
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(db, false, signal, Callable {
            val cursor = DBUtil.query(db, query, false, null)
            val list: ArrayList<ArticleEntity>
            try {
                // The list is sized from the row count so that it never has to grow.
                list = ArrayList(cursor.count)
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(0)
                    val title = if (cursor.isNull(1)) null else cursor.getString(1)
                    val url = if (cursor.isNull(2)) null else cursor.getString(2)
                    val imageUrl = if (cursor.isNull(3)) null else cursor.getString(3)
                    val position = cursor.getInt(4)
                    val duration = cursor.getInt(5)
                    // A NULL title, url or imageUrl throws here, and the finally block still
                    // closes the cursor and releases the query.
                    list.add(ArticleEntity(id, title!!, url!!, imageUrl!!, position, duration))
                }
            } finally {
                cursor.close()
                query.release()
            }
            list
        })
    }

    override suspend fun deleteAll() =
        CoroutinesRoom.execute(db, true, Callable {
            // The statement is shared, so it is acquired here and handed back in the finally block
            // even when the delete throws.
            val statement = deleteAllStatement.acquire()
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
                Unit
            } finally {
                db.endTransaction()
                deleteAllStatement.release(statement)
            }
        })
}

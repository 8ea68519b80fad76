/*
 * Implements ReminderDao with hand-built Room queries. Each read acquires a pooled
 * RoomSQLiteQuery, runs it through CoroutinesRoom.execute, maps the cursor rows into
 * ReminderEntity, and closes the cursor and releases the query in a finally block. Time is stored
 * as LocalTime text and days as text made by Converters, so reads parse both back. An insert goes
 * through the shared insertion adapter inside an explicit transaction.
 */
package app.reminder.data

import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil

import com.jalvivo.bettermeditation.data.reminder.converters.Converters
import com.jalvivo.bettermeditation.data.reminder.database.ReminderDatabase

import app.reminder.ReminderEntity

import java.time.LocalTime
import java.util.concurrent.Callable

class ReminderDaoImpl(database: ReminderDatabase) : ReminderDao {
    /**
     * Held as the RoomDatabase type that CoroutinesRoom and DBUtil take.
     */
    val database: RoomDatabase = database
    /**
     * Created once per DAO and reused by insertReminder for every insert.
     */
    val insertionAdapter: ReminderInsertionAdapter = ReminderInsertionAdapter(database)

    init {
        // Statements for the other reminder operations; created but not kept.
        ReminderDeletionAdapter(database)
        ReminderUpdateAdapter(database)
    }

    override suspend fun getReminderById(notificationId: Int): ReminderEntity? {
        val query =
            "SELECT * FROM reminder WHERE notificationId = ?"

        // The second argument is the number of ? placeholders. The query object comes from Room's
        // pool and must be released after use, which the finally block below does.
        val statement = RoomSQLiteQuery.acquire(query, 1)
        // Placeholders are 1-based, so index 1 fills the single ? with the id.
        statement.bindLong(1, notificationId.toLong())

        // Handed to CoroutinesRoom.execute so that cancelling the calling coroutine can cancel the
        // running query.
        val cancellationSignal = CancellationSignal()

        // false for inTransaction means this read runs without opening a transaction.
        @Suppress("DEPRECATION")
        return CoroutinesRoom.execute(
            database, false, cancellationSignal, object : Callable<ReminderEntity?> {
                override fun call(): ReminderEntity? {
                    val cursor = DBUtil.query(database, statement, false)
                    var result: ReminderEntity? = null
                    try {
                        // getColumnIndexOrThrow throws if the result lacks the named column,
                        // before any row is read.
                        val reminderNotificationIdIndex =
                            CursorUtil.getColumnIndexOrThrow(cursor, "notificationId")
                        val reminderTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time")
                        val reminderDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "days")
                        val reminderTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title")
                        val reminderDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description")

                        // Only the first row is read; if no row matches, result stays null and the
                        // method returns null.
                        if (cursor.moveToFirst()) {
                            // Every column is NOT NULL; days text goes back through Converters.
                            result = ReminderEntity(
                                notificationId = cursor.getInt(reminderNotificationIdIndex),
                                time = LocalTime.parse(cursor.getString(reminderTimeIndex)),
                                days = Converters.toDayOfWeeks(
                                    cursor.getString(reminderDaysIndex)
                                ),
                                title = cursor.getString(reminderTitleIndex),
                                description = cursor.getString(reminderDescriptionIndex)
                            )
                        }
                    } finally {
                        // This runs on both success and exception. Releasing returns the query
                        // object to Room's pool, so the statement must not be used after this
                        // point.
                        cursor.close()
                        statement.release()
                    }
                    return result
                }
            })
    }

    override suspend fun getAllReminders(): List<ReminderEntity> {
        // Every column is aliased in a fixed order, so the loop below can read each one by
        // position instead of looking up indexes.
        val query =
            "SELECT `reminder`.`notificationId` AS `notificationId`, `reminder`.`time` AS `time`, `reminder`.`days` AS `days`, `reminder`.`title` AS `title`, `reminder`.`description` AS `description` FROM reminder"

        // Zero placeholders, because this query binds no arguments.
        val statement = RoomSQLiteQuery.acquire(query, 0)
        val cancellationSignal = CancellationSignal()

        @Suppress("DEPRECATION")
        return CoroutinesRoom.execute(
            database, false, cancellationSignal, object : Callable<List<ReminderEntity>> {
                override fun call(): List<ReminderEntity> {
                    val cursor = DBUtil.query(database, statement, false)
                    try {
                        // Sized to the row count up front; with no rows the method returns an
                        // empty list, never null.
                        val result = ArrayList<ReminderEntity>(cursor.count)
                        while (cursor.moveToNext()) {

                            // Positions follow the SELECT list: 0 notificationId, 1 time, 2 days,
                            // 3 title, 4 description.
                            val reminderNotificationId = cursor.getInt(0)
                            val reminderTime = cursor.getString(1)
                            val reminderDays = cursor.getString(2)
                            val reminderTitle = cursor.getString(3)
                            val reminderDescription = cursor.getString(4)

                            result.add(
                                ReminderEntity(
                                    notificationId = reminderNotificationId,
                                    time = LocalTime.parse(reminderTime),
                                    days = Converters.toDayOfWeeks(reminderDays),
                                    title = reminderTitle,
                                    description = reminderDescription
                                )
                            )
                        }
                        // Returning inside try still runs the finally block, so the cursor is
                        // closed and the query released before the list reaches the caller.
                        return result
                    } finally {
                        cursor.close()
                        statement.release()
                    }
                }
            })
    }

    override suspend fun insertReminder(reminder: ReminderEntity) {
        // true for inTransaction makes Room run the callable on its transaction executor; this
        // overload takes no cancellation signal.
        @Suppress("DEPRECATION") CoroutinesRoom.execute(
            database, true, object : Callable<Unit> {
                override fun call() {
                    // If the insert throws, setTransactionSuccessful is skipped and endTransaction
                    // rolls the insert back; the exception then reaches the caller.
                    database.beginTransaction()
                    try {
                        // The adapter binds the entity into its INSERT OR REPLACE statement, so a
                        // reminder that conflicts on a unique key overwrites the stored row.
                        insertionAdapter.insert(reminder)
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                }
            })
    }
}

/*
 * Supplies Room's EntityInsertionAdapter with the insert SQL for the reminder table and binds a
 * ReminderEntity's fields into it. Time is stored as ISO text and days as text produced by
 * Converters.
 */
package app.reminder.data

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

import com.jalvivo.bettermeditation.data.reminder.converters.Converters
import com.jalvivo.bettermeditation.data.reminder.database.ReminderDatabase

import app.reminder.ReminderEntity

class ReminderInsertionAdapter(database: ReminderDatabase) : EntityInsertionAdapter<ReminderEntity>(database) {

    /**
     * OR REPLACE turns a conflict on a unique or primary key into a replacement of the old row
     * instead of an error; the five ? positions match bind indexes 1 to 5.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `reminder` (`notificationId`,`time`,`days`,`title`,`description`) VALUES (?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: ReminderEntity) {
        statement.bindLong(1, entity.notificationId.toLong())

        // LocalTime.toString gives ISO text such as 08:30 for 8:30, or 08:30:15 when seconds are
        // set, which LocalTime.parse in the DAO reads back to the same value.
        statement.bindString(2, entity.time.toString())

        // A null result from Converters is stored as SQL NULL rather than as text.
        val daysValue = Converters.fromDayOfWeek(entity.days)
        if (daysValue == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, daysValue)
        }
        val title = entity.title
        // title and description are checked one by one, and a null value binds SQL NULL at its own
        // position.
        if (title == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, title)
        }
        val description = entity.description
        if (description == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, description)
        }
    }
}

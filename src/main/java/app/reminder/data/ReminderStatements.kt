/*
 * Room delete and update adapters for the reminder table, both keyed on notificationId; Room binds
 * each entity to the adapter's query before running it.
 */
package app.reminder.data

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.reminder.ReminderEntity
import com.jalvivo.bettermeditation.data.reminder.converters.Converters
import com.jalvivo.bettermeditation.data.reminder.database.ReminderDatabase

/** Deletes a reminder row by its notification id. */
class ReminderDeletionAdapter(database: ReminderDatabase) : EntityDeletionOrUpdateAdapter<ReminderEntity>(database) {
    override fun createQuery(): String = "DELETE FROM `reminder` WHERE `notificationId` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: ReminderEntity) {
        statement.bindLong(1, entity.notificationId.toLong())
    }
}

/** Rewrites every column of the reminder row with the same notification id. */
class ReminderUpdateAdapter(database: ReminderDatabase) : EntityDeletionOrUpdateAdapter<ReminderEntity>(database) {
    /**
     * With OR ABORT, a constraint conflict aborts this statement and throws, rather than replacing
     * another row.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `reminder` SET `notificationId` = ?,`time` = ?,`days` = ?,`title` = ?,`description` = ? WHERE `notificationId` = ?"

    /**
     * The notification id is bound twice, first as the SET value and last for the WHERE match, so
     * the row keeps its key. The time is stored as its toString text, and the days go through
     * Converters.fromDayOfWeek.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: ReminderEntity) {
        statement.bindLong(1, entity.notificationId.toLong())
        statement.bindString(2, entity.time.toString())
        statement.bindString(3, Converters.fromDayOfWeek(entity.days))
        statement.bindString(4, entity.title)
        statement.bindString(5, entity.description)
        statement.bindLong(6, entity.notificationId.toLong())
    }
}

/*
 * Declares suspend operations that read one reminder by notificationId, read all reminders, or
 * insert one reminder.
 */
package app.reminder.data

import app.reminder.ReminderEntity

interface ReminderDao {
    suspend fun getReminderById(notificationId: Int): ReminderEntity?

    suspend fun getAllReminders(): List<ReminderEntity>

    suspend fun insertReminder(reminder: ReminderEntity)
}

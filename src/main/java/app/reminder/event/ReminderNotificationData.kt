/*
 * Holds a reminder's title and description text.
 */
package app.reminder.event

data class ReminderNotificationData(
    val title: String,
    val description: String
)

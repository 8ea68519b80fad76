/*
 * Common shape for notification events: a zoned time, an integer id and a reminder notification
 * id.
 */
package app.reminder.event

import com.jalvivo.bettermeditation.pushesapi.models.ReminderNotificationId
import java.time.ZonedDateTime

sealed interface NotificationEvent {
    val time: ZonedDateTime
    val id: Int
    val reminderNotificationId: ReminderNotificationId
}

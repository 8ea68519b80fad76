/*
 * A reminder event that carries its title and description text.
 */
package app.reminder.event

import com.jalvivo.bettermeditation.pushesapi.models.ReminderNotificationId
import java.time.ZonedDateTime

data class ReminderEvent(
    override val time: ZonedDateTime,
    override val reminderNotificationId: ReminderNotificationId,
    val data: ReminderNotificationData,
) : NotificationEvent {

    /**
     * Weekday number (Monday 1 to Sunday 7) plus the reminder id, so Wednesday with id 10 gives
     * 13.
     */
    override val id: Int
        get() = time.dayOfWeek.value.plus(reminderNotificationId.id)

}

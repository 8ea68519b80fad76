/*
 * Turns a list of weekdays plus one time of day into reminder events. Each event falls on the next
 * matching date after the provider's current time, uses the provider's zone offset, and the list
 * is returned in chronological order.
 */
package reminder

import app.reminder.event.ReminderNotificationData
import app.reminder.event.ReminderEvent
import app.time2.TimeProvider
import com.jalvivo.bettermeditation.pushesapi.models.ReminderNotificationId
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.temporal.TemporalAdjusters

class ReminderEventFactory(
    private val timeProvider: TimeProvider
) {
    fun buildReminderEvents(
        reminders: Pair<List<DayOfWeek>, LocalTime>,
        reminderNotificationId: ReminderNotificationId,
        reminderNotificationData: ReminderNotificationData
    ): List<ReminderEvent> {
        // An empty day list yields no events, and the clock is never read.
        return if (reminders.first.isEmpty()) {
            emptyList()
        } else {
            val now = timeProvider.getCurrentDateTime()
            val today = now.dayOfWeek
            val reminderTime = reminders.second
            reminders.first
                .map { day ->
                    // If today's reminder time has already passed, schedule for the same day next week
                    ZonedDateTime.of(
                        (if (today == day && now.toLocalTime().isAfter(reminderTime)) {
                            // For example, on a Monday at 10:00 with a 09:00 reminder,
                            // next(MONDAY) picks the following Monday. At 08:00, or at exactly
                            // 09:00, nextOrSame keeps today.
                            now.with(TemporalAdjusters.next(day))
                        } else {
                            now.with(TemporalAdjusters.nextOrSame(day))
                        }).toLocalDate(), reminderTime, timeProvider.getZoneOffset()
                    )
                }
                .map { ReminderEvent(it, reminderNotificationId, reminderNotificationData) }
                .sortedWith(EventTimeComparator())
        }
    }

    /**
     * Compares only the time field. Repeated days produce equal times, and sortedWith keeps those
     * events in their input order.
     */
    private class EventTimeComparator : Comparator<ReminderEvent> {
        override fun compare(o1: ReminderEvent, o2: ReminderEvent): Int {
            return compareValues(o1.time, o2.time)
        }
    }
}

/*
 * An immutable reminder with an id, texts, a time of day and the weekdays it fires. It adds a
 * days-and-time pair and its own hashCode and toString.
 */
package app.reminder3

import java.time.DayOfWeek
import java.time.LocalTime

data class ReminderData(
    val notificationId: Int,
    val title: String,
    val description: String,
    val time: LocalTime,
    val days: List<DayOfWeek>,
) {
    /**
     * Computed once when the object is built; being outside the constructor, it is not part of
     * equals.
     */
    val daysAndTime: Pair<List<DayOfWeek>, LocalTime> = days to time

    // Hash follows the order days, time, title, description, notificationId.
    override fun hashCode(): Int {
        // The hash uses the same five fields as the generated equals, so equal reminders hash the
        // same; the order of days changes both.
        var result = days.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        return 31 * result + notificationId.hashCode()
    }

    override fun toString(): String {
        return "ReminderData(days=$days, time=$time, title=$title, description=$description, notificationId=$notificationId)"
    }
}

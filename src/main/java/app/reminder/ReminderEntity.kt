/*
 * Room entity for the reminder table, holding the time, weekdays, title and description of a
 * reminder, keyed by notification id.
 */
package app.reminder

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.DayOfWeek
import java.time.LocalTime

@Entity(tableName = "reminder")
data class ReminderEntity(
    @PrimaryKey
    val notificationId: Int,
    val time: LocalTime,
    val days: List<DayOfWeek>,
    val title: String,
    val description: String
)

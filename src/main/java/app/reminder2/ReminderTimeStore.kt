/*
 * Contract to read and store a reminder time of day.
 */
package app.reminder2

import java.time.LocalTime

interface ReminderTimeStore {
    fun getTime(): LocalTime
    fun setTime(time: LocalTime)
}

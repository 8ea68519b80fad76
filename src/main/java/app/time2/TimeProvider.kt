/*
 * Interface for reading the current time, zone offset, clock format and calendar facts such as day
 * of year and first weekday. Callers get these values through it rather than from system state.
 */
package app.time2

import java.time.DayOfWeek
import java.time.OffsetDateTime
import java.time.ZoneOffset

interface TimeProvider {

    fun getCurrentDateTime(): OffsetDateTime
    fun getZoneOffset(): ZoneOffset
    fun getCurrentMillis(): Long
    fun getNowMillis(): Long
    fun is24HourFormat(): Boolean
    fun getDaysSince(millis: Long): String
    /**
     * Day of the year (1 to 366) of the given instant.
     */
    fun getDayOfYear(epochMillis: Long): Int
    fun getFirstDayOfWeek(): DayOfWeek
}

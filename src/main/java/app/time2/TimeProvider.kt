package app.time2

import java.time.DayOfWeek
import java.time.OffsetDateTime
import java.time.ZoneOffset

interface TimeProvider {

    fun getCurrentDateTime(): OffsetDateTime
    fun getZoneOffset(): ZoneOffset
    fun getCurrentMillis(): Long
    fun getDayStartMillis(): Long
    fun is24HourFormat(): Boolean
    fun formatTimestamp(millis: Long): String
    /**
     * Offset can differ between instants across daylight-saving changes.
     */
    fun getOffsetMinutes(epochMillis: Long): Int
    fun getFirstDayOfWeek2(): DayOfWeek
}

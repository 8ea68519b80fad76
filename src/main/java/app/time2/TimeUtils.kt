/*
 * Top-level helpers that convert epoch milliseconds to and from local date-times in the system
 * default zone, format durations, and bucket hours into morning (4–10), day (11–17) and evening.
 * getDayBounds uses these conversions to treat a day as running from 04:00 to 04:00.
 */
package app.time2

import com.jalvivo.bettermeditation.domain.core.utils.time.PlanTime
import timerange.TimeRange2
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.MILLISECONDS

fun formatDuration(duration: Long, hideSeconds: Boolean): String {
    val hours = MILLISECONDS.toHours(duration)
    val minutes = MILLISECONDS.toMinutes(duration) % 60
    val seconds = MILLISECONDS.toSeconds(duration) % 60

    // Seconds are hidden only when there is at least one hour. For example, 3725000 ms gives
    // 1:02:05, or 1:02 with hideSeconds, while 65000 ms gives 1:05.
    return when {
        hours > 0 && !hideSeconds -> String.format("%d:%02d:%02d", hours, minutes, seconds)
        hours > 0 && hideSeconds -> String.format("%d:%02d", hours, minutes)
        else -> String.format("%d:%02d", minutes, seconds)
    }
}

fun Long.toLocalDate2(): LocalDate =
    Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDate()

fun Long.toLocalDateTime(): LocalDateTime =
    LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())

fun LocalTime.toPlanTime(): PlanTime {
    val hour = this.hour
    return when {
        // Hours 0–3 and 18–23 fall through to EVENING.
        hour in 4..10 -> PlanTime.MORNING
        hour in 11..17 -> PlanTime.DAY
        else -> PlanTime.EVENING
    }
}

/**
 * The offset comes from the zone rules for this local time, so a time inside a DST gap or overlap
 * gets a single chosen offset.
 */
fun LocalDateTime.toEpochMillis(): Long =
    toInstant(ZoneId.systemDefault().rules.getOffset(this)).toEpochMilli()

fun LocalDateTime.isAfternoon(): Boolean {
    val hour = this.hour
    return hour in 11..17
}

fun LocalDateTime.isNight(): Boolean {
    val hour = this.hour
    // Covers the same hours that toPlanTime maps to EVENING.
    return hour in 0..3 || hour in 18..24
}

fun LocalDateTime.isMorning(): Boolean {
    val hour = this.hour
    return hour in 4..10
}

/**
 * Returns a start and end time for the day that [dateTimeInMillis] belongs to.
 * Because we treat a day between 04:00 of two days,
 * if a current hour less than 4, a day bounds would be [day 1 04:00, day 2 03:59]
 */
fun getDayBounds(dateTimeInMillis: Long): TimeRange2 {
    // Subtracting 4 hours moves 00:00–03:59 onto the previous date. For example, 02:00 on the 5th
    // becomes 22:00 on the 4th, so the start is 04:00 on the 4th.
    val startDateMillis = dateTimeInMillis - TimeUnit.HOURS.toMillis(4)

    val start = startDateMillis.toLocalDateTime()
        .withHour(4)
        .withMinute(0)
        .withSecond(0)
        .withNano(0)
        .toEpochMillis()
    // The end is exactly 24 hours of milliseconds after the start, so across a DST change it lands
    // an hour off the next local 04:00.
    val end = start + TimeUnit.DAYS.toMillis(1)

    return TimeRange2(start, end)
}

package timerange

/**
 * A span of time in epoch milliseconds, from [start] to [end].
 */
data class TimeRange2(val start: Long, val end: Long)

package events

/**
 * One sleep segment that Play services' sleep API reported (start and end in ms, its status), as
 * the sleep tracker's store keeps it; source names where it came from (SourceProvider).
 */
data class SleepSegmentEvent(
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    val status: Int,
    val source: String
)

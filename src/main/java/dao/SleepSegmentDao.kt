package dao

import events.SleepSegmentEvent

interface SleepSegmentDao {
    /** A segment of the same start replaces the stored one. */
    suspend fun insertSegments(segments: List<SleepSegmentEvent>)
}

package dao

import events.SleepClassifyEvent

interface SleepClassifyDao {
    /** An event of the same time replaces the stored one. */
    suspend fun insertEvents(events: List<SleepClassifyEvent>)
}

/*
 * Suspending storage contract for ReminderData that reads the cached list, saves one item and
 * fetches one by id, possibly null.
 */
package app.repository

import app.reminder3.ReminderData

interface SleepRepository {
    suspend fun getCachedSleeps(): ArrayList<ReminderData>

    suspend fun saveSleep(sleep: ReminderData)

    suspend fun fetchSleep(sleepId: Int): ReminderData?
}

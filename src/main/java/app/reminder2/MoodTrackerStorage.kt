/*
 * Contract for mood entries and mood reminder settings. Suspend calls add, delete, annotate and
 * list moods and change an interval, while plain calls set the notification and reminder flags and
 * read the enabled and dismissed states.
 */
package app.reminder2

import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption

import app.mood.model.DayMood

interface MoodTrackerStorage {

    suspend fun insertMood(id: Int, mood: MoodOption)

    suspend fun deleteMood(id: Int)

    suspend fun updateInterval(intervalStart: Long, intervalEnd: Long)

    suspend fun updateNote(id: Int, note: String)

    suspend fun getDayMoods(since: Long): List<DayMood>

    fun setNotificationsEnabled(enabled: Boolean)

    fun isEnabled(): Boolean

    fun isDismissed(): Boolean

    fun setReminderEnabled(enabled: Boolean)
}

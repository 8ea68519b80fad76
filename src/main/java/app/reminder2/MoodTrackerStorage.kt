package app.reminder2

import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption

import java.io.Serializable

/**
 * Data operations suspend, but the enable and dismiss flags are synchronous calls.
 */
interface MoodTrackerStorage {

    suspend fun insertMood(id: Int, mood: MoodOption)

    suspend fun deleteMood(id: Int)

    suspend fun updateInterval(intervalStart: Long, intervalEnd: Long)

    suspend fun updateNote(id: Int, note: String)

    /**
     * The result is nullable, so callers must handle null.
     */
    suspend fun getEntriesSince(days: Long): Serializable?

    fun setNotificationsEnabled(enabled: Boolean)

    fun isEnabled(): Boolean

    fun isDismissed(): Boolean

    fun setReminderEnabled(enabled: Boolean)
}

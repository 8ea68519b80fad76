/*
 * Backs the mood tracker with two sources: boolean flags in shared preferences and mood rows
 * reached through the session store's DAO. The suspend methods pass ids, time ranges and notes
 * straight to the DAO. Reads convert each entity to a DayMood through DayMoodMapper.
 */
package com.jalvivo.bettermeditation.data.moodtracker.repository

import androidx.core.content.edit
import com.jalvivo.bettermeditation.data.moodtracker.mapper.DayMoodMapper
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption
import mood.model.MoodEntity
import app.mood.model.DayMood
import app.reminder2.MoodTrackerStorage
import app.sessions.SessionStore

class MoodTrackerRepositoryImpl(
    val localStore: SessionStore,
    val mapper: DayMoodMapper,
) : MoodTrackerStorage {

    /**
     * Writes the onboarding-completed key, which is the key isDismissed reads.
     */
    override fun setNotificationsEnabled(value: Boolean) {
        localStore.preferences.sharedPreferences.edit {
            putBoolean("mood_tracker_is_onboarding_completed", value)
        }
    }

    /**
     * Reads the key written by setReminderEnabled and returns false until that method has written
     * it.
     */
    override fun isEnabled(): Boolean {
        return localStore.preferences.sharedPreferences.getBoolean("mood_tracker_first_interaction_completed", false)
    }

    override fun isDismissed(): Boolean {
        return localStore.preferences.sharedPreferences.getBoolean("mood_tracker_is_onboarding_completed", false)
    }

    override fun setReminderEnabled(value: Boolean) {
        localStore.preferences.sharedPreferences.edit {
            putBoolean("mood_tracker_first_interaction_completed", value)
        }
    }

    override suspend fun insertMood(id: Int, option: MoodOption) {
        with (localStore.dao) {
            // An id of 0 means no row exists yet, so a new one is stamped with the current time,
            // an empty note and skipped false. Any other id only changes the option of that
            // existing row.
            if (id == 0) {
                insertMood(MoodEntity(id = 0, timestamp = localStore.timeProvider.getNowMillis(), option = option, note = "", skipped = false))
            } else {
                updateMood(id, option)
            }
        }
    }

    override suspend fun deleteMood(id: Int) {
        localStore.dao.deleteMood(id)
    }

    override suspend fun updateInterval(from: Long, to: Long) {
        localStore.dao.deleteMoodsBetween(from, to)
    }

    override suspend fun updateNote(id: Int, note: String) {
        localStore.dao.updateNote(id, note)
    }

    override suspend fun getDayMoods(since: Long): List<DayMood> {
        // Rows come from getMoodsFrom(since) and are converted one by one, keeping the order the
        // DAO returns.
        return localStore.dao.getMoodsFrom(since).map(mapper.mapToDayMood)
    }
}

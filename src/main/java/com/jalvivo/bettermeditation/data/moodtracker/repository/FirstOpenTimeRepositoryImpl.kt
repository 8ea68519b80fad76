/*
 * Stores and reads the mood tracker's first-open time of day in shared preferences under one key.
 * When nothing valid is saved, it returns the current time.
 */
package com.jalvivo.bettermeditation.data.moodtracker.repository

import androidx.core.content.edit
import app.reminder2.ReminderTimeStore
import app.sessions.SessionSettings
import app.time2.toLocalDateTime
import java.time.LocalTime

class FirstOpenTimeRepositoryImpl(
    val localStore: SessionSettings,
) : ReminderTimeStore {

    override fun getTime(): LocalTime {
        with(localStore) {
            // The time is stored as seconds of day; a negative value means none was saved.
            val storedValue: LocalTime? = preferences.sharedPreferences
                .getInt("mood_tracker_first_open_time", -1)
                .takeIf { it >= 0 }
                ?.let { LocalTime.ofSecondOfDay(it.toLong()) }
            // The fallback is not written back, so each call made without a saved value returns a
            // fresh current time.
            return storedValue ?: timeProvider.getNowMillis().toLocalDateTime().toLocalTime()
        }
    }

    override fun setTime(time: LocalTime) {
        with(localStore) {
            preferences.sharedPreferences.edit {
                // Seconds of day drop the sub-second part: 08:30:15.5 is saved as 30615 and read
                // back as 08:30:15.
                putInt("mood_tracker_first_open_time", time.toSecondOfDay())
            }
        }
    }
}

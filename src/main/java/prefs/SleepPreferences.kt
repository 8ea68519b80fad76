package prefs

import android.content.Context

/** The sleep tracker's settings: whether the user turned the tracker on (off at first). */
class SleepPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("sleep_tracker", Context.MODE_PRIVATE)

    fun isSleepTrackerEnabled(): Boolean = preferences.getBoolean(KEY_ENABLED, false)

    fun setSleepTrackerEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    private companion object {
        const val KEY_ENABLED = "sleep_tracker_enabled"
    }
}

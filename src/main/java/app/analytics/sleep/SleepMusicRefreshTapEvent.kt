/*
 * Singleton event for the sleep music refresh tap on the sleep list.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

object SleepMusicRefreshTapEvent: AnalyticsEvent(
    category = "sleep",
    action = "sleep_music_refresh_tap",
    labels = mapOf("screen_name" to "sleep_list")
)

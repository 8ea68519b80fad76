package app.analytics.sleep

import app.analytics.AnalyticsEvent

/**
 * Carries only screen_name; being an object, every send is identical.
 */
object SleepMusicRefreshTapEvent: AnalyticsEvent(
    category = "sleep",
    event = "sleep_music_refresh_tap",
    args = mapOf("screen_name" to "sleep_list")
)

/*
 * Reports a sleep music error shown on the sleep list, labelled with the caller-supplied reason.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

data class SleepMusicErrorViewEvent(
    val reason: String
): AnalyticsEvent(
    category = "sleep",
    action = "sleep_music_error_view",
    labels = mapOf(
        "screen_name" to "sleep_list",
        "reason" to reason
    )
)

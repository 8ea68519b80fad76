/*
 * Sleep-list analytics event for a start tap; apart from the screen, its only label is the sleep
 * name.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

data class SleepStartTapEvent(
    val sleepName: String,
) : AnalyticsEvent(
    category = "sleep",
    action = "sleep_start_tap",
    labels = mapOf(
        "screen_name" to "sleep_list",
        "sleep_name" to sleepName,
    ),
)

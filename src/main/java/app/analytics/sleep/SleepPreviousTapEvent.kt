/*
 * Sleep-list analytics event for a previous tap, labelled with the sleep name and the elapsed
 * time.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

/**
 * timeFromStart falls back to "0" when the caller omits it.
 */
data class SleepPreviousTapEvent(
    val sleepName: String,
    val timeFromStart: String = "0",
) : AnalyticsEvent(
    category = "sleep",
    action = "sleep_previous_tap",
    labels = mapOf(
        "screen_name" to "sleep_list",
        "sleep_name" to sleepName,
        "time_from_start" to timeFromStart,
    ),
)

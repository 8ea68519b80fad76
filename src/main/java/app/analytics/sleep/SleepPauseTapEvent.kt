/*
 * Reports pausing a sleep on the sleep list; unlike the collapse, expand and next events, time
 * from start has no default.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

data class SleepPauseTapEvent(
    val sleepName: String,
    val timeFromStart: String
): AnalyticsEvent(
    category = "sleep",
    action = "sleep_pause_tap",
    labels = mapOf(
        "screen_name" to "sleep_list",
        "sleep_name" to sleepName,
        "time_from_start" to timeFromStart
    )
)

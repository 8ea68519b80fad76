/*
 * Reports expanding a sleep on the sleep list; time from start is a string that defaults to "0"
 * when omitted.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

data class SleepExpandTapEvent(
    val sleepName: String,
    val timeFromStart: String = "0"
): AnalyticsEvent(
    category = "sleep",
    action = "sleep_expand_tap",
    labels = mapOf(
        "screen_name" to "sleep_list",
        "sleep_name" to sleepName,
        "time_from_start" to timeFromStart
    )
)

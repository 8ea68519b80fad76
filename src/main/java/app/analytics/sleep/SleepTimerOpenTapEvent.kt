/*
 * Analytics event for opening the sleep timer from the sleep list, tagged with a type the caller
 * gives.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

data class SleepTimerOpenTapEvent(
    val type: String,
) : AnalyticsEvent(
    category = "sleep",
    action = "sleep_timer_open_tap",
    labels = mapOf(
        "screen_name" to "sleep_list",
        "type" to type,
    ),
)

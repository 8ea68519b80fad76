/*
 * Analytics event for viewing the sleep timer screen, tagged with a type string the caller gives.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

data class SleepTimerScreenViewEvent(
    val type: String,
) : AnalyticsEvent(
    category = "sleep",
    action = "sleep_timer_screen_view",
    labels = mapOf(
        "screen_name" to "sleep_timer",
        "type" to type,
    ),
)

/*
 * Analytics event for cancelling the sleep timer, labelled with the timer's time string.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

data class SleepTimerCancelEvent(
    val time: String,
) : AnalyticsEvent(
    category = "sleep",
    action = "sleep_timer_cancel",
    labels = mapOf(
        "screen_name" to "sleep_timer",
        "time" to time,
    ),
)

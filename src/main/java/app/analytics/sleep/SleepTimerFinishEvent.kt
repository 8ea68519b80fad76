/*
 * Analytics event for the sleep timer finishing, labelled with the time string passed in.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

data class SleepTimerFinishEvent(
    val time: String,
) : AnalyticsEvent(
    category = "sleep",
    action = "sleep_timer_finish",
    labels = mapOf(
        "screen_name" to "sleep_timer",
        "time" to time,
    ),
)

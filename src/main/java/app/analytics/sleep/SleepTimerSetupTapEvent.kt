/*
 * Reports a sleep timer setup tap on the sleep timer screen, with the chosen time and its type as
 * string labels.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

data class SleepTimerSetupTapEvent(
    val time: String,
    val timeType: String
): AnalyticsEvent(
    category = "sleep",
    action = "sleep_timer_setup_tap",
    labels = mapOf(
        "screen_name" to "sleep_timer",
        "time" to time,
        "time_type" to timeType
    )
)

/*
 * Analytics event for setting up the sleep timer, labelled with the chosen time and its time type,
 * both as strings.
 */
package analytics.event

import analytics.AnalyticsEvent

data class SleepTimerSetupTapEvent(
    val time: String,
    val timeType: String
) : AnalyticsEvent(
    category = "sounds",
    action = "sleep_timer_setup_tap",
    labels = mapOf(
        Pair("screen_name", "sleep_timer"),
        Pair("time", time),
        Pair("time_type", timeType)
    )
)

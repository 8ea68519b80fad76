/*
 * Analytics event for cancelling the sleep timer, labelled with the time string as the caller
 * gives it.
 */
package analytics.event

import analytics.AnalyticsEvent

data class SleepTimerCancelEvent(
    val time: String
) : AnalyticsEvent(
    category = "sounds",
    action = "sleep_timer_cancel",
    labels = mapOf(
        Pair("screen_name", "sleep_timer"),
        Pair("time", time)
    )
)

/*
 * Analytics event for the sleep timer finishing, labelled with the time string as the caller gives
 * it.
 */
package analytics.event

import analytics.AnalyticsEvent

data class SleepTimerFinishEvent(
    val time: String
) : AnalyticsEvent(
    category = "sounds",
    action = "sleep_timer_finish",
    labels = mapOf(
        Pair("screen_name", "sleep_timer"),
        Pair("time", time)
    )
)

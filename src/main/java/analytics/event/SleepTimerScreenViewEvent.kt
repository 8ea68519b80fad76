/*
 * Analytics event for a view of the sleep timer screen, labelled with a type string supplied by
 * the caller.
 */
package analytics.event

import analytics.AnalyticsEvent

data class SleepTimerScreenViewEvent(
    val type: String
) : AnalyticsEvent(
    category = "sounds",
    action = "sleep_timer_screen_view",
    labels = mapOf(
        Pair("screen_name", "sleep_timer"),
        Pair("type", type)
    )
)

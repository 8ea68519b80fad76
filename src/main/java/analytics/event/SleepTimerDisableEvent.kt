/*
 * Singleton analytics event for disabling the sleep timer, carrying only the screen name.
 */
package analytics.event

import analytics.AnalyticsEvent

object SleepTimerDisableEvent : AnalyticsEvent(
    category = "sounds",
    action = "sleep_timer_disable",
    labels = mapOf(
        Pair("screen_name", "sleep_timer"),
    )
)

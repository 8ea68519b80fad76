package analytics.event

import analytics.AnalyticsEvent

/**
 * Object: disabling carries no time, unlike cancel and finish.
 */
object SleepTimerDisableEvent : AnalyticsEvent(
    screen = "sounds",
    name = "sleep_timer_disable",
    params = mapOf(
        Pair("screen_name", "sleep_timer"),
    )
)

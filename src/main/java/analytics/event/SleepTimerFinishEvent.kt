package analytics.event

import analytics.AnalyticsEvent

/**
 * Same params as SleepTimerCancelEvent; only the event name tells them apart.
 */
data class SleepTimerFinishEvent(
    val time: String
) : AnalyticsEvent(
    screen = "sounds",
    name = "sleep_timer_finish",
    params = mapOf(
        Pair("screen_name", "sleep_timer"),
        Pair("time", time)
    )
)

/*
 * Analytics event for opening the sleep timer; unlike the other timer events, it reports the
 * sounds list as the screen.
 */
package analytics.event

import analytics.AnalyticsEvent

data class SleepTimerOpenTapEvent(
    val type: String
) : AnalyticsEvent(
    category = "sounds",
    action = "sleep_timer_open_tap",
    labels = mapOf(
        Pair("screen_name", "sounds_list"),
        Pair("type", type)
    )
)

package app.analytics.sleep

import app.analytics.AnalyticsEvent

/**
 * An object, not a data class, because it has no varying parameters.
 */
object SleepTimerDisableEvent : AnalyticsEvent(
    group = "sleep",
    name = "sleep_timer_disable",
    params = mapOf(
        "screen_name" to "sleep_timer",
    ),
)

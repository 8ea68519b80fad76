package app.analytics.sleep

import app.analytics.AnalyticsEvent

/**
 * Uses the same "type" key as the open tap, reported from the timer screen.
 */
data class SleepTimerScreenViewEvent(
    val type: String,
) : AnalyticsEvent(
    group = "sleep",
    name = "sleep_timer_screen_view",
    params = mapOf(
        "screen_name" to "sleep_timer",
        "type" to type,
    ),
)

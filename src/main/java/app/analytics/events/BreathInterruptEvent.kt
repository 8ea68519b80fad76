package app.analytics.events

import p6.AnalyticsEvent

/**
 * timeFromStart is sent as the caller formats it; screen_name is fixed to breath.
 */
data class BreathInterruptEvent(
    val emotion: String,
    val timeFromStart: String,
) : AnalyticsEvent(
        module = "home",
        // breath_interrupt
        name = "breath_interrupt",
        params =
            mapOf(
                // breath
                "screen_name" to "breath",
                "emotion" to emotion,
                "time_from_start" to timeFromStart,
            ),
    )

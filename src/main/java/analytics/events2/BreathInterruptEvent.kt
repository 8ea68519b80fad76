/*
 * Builds a "breath_interrupt" event; the elapsed time arrives already as a string and is labelled
 * exactly as given.
 */
package analytics.events2

import analytics.AnalyticsEvent

data class BreathInterruptEvent(
    val emotion: String,
    val timeFromStart: String,
) : AnalyticsEvent(
    category = "breath",
    action = "breath_interrupt",
    labels = mapOf(
        "screen_name" to "breath",
        "emotion" to emotion,
        "time_from_start" to timeFromStart
    )
)

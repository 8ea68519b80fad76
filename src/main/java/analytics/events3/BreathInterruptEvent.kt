/*
 * Defines a breath_demo interrupt event for the breath screen, with emotion and time_from_start
 * labels.
 */
package analytics.events3

import analytics.AnalyticsEvent

/**
 * Both values become label values unchanged, and timeFromStart is a String, so any formatting
 * happens before construction.
 */
data class BreathInterruptEvent(
    val emotion: String,
    val timeFromStart: String
) : AnalyticsEvent(
    category = "breath_demo",
    action = "breath_interrupt",
    labels = mapOf(
        "screen_name" to "breath",
        "emotion" to emotion,
        "time_from_start" to timeFromStart
    ))

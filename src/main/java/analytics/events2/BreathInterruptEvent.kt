package analytics.events2

import analytics.AnalyticsEvent

/**
 * timeFromStart arrives preformatted, so callers must agree on units and format.
 */
data class BreathInterruptEvent(
    val emotion: String,
    val timeFromStart: String,
) : AnalyticsEvent(
    module = "breath",
    name = "breath_interrupt",
    params = mapOf(
        "screen_name" to "breath",
        "emotion" to emotion,
        "time_from_start" to timeFromStart
    )
)

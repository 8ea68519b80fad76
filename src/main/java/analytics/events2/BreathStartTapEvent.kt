package analytics.events2

import analytics.AnalyticsEvent

/**
 * As a data class, two events with the same emotion compare equal.
 */
data class BreathStartTapEvent(
    val emotion: String,
) : AnalyticsEvent(
    module = "breath",
    name = "breath_start_tap",
    params = mapOf(
        "screen_name" to "breath",
        "emotion" to emotion
    )
)

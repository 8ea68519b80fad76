package analytics.events2

import analytics.AnalyticsEvent

/**
 * This is the only event here without screen_name, and count is sent as a string.
 */
data class BreathBarTapEvent(val count: String) :
    AnalyticsEvent(
        module = "breath",
        name = "breath_bar_tap",
        params = mapOf("count" to count)
    )

/*
 * Builds a "breath_bar_tap" analytics event whose only label carries the given count string
 * unchanged.
 */
package analytics.events2

import analytics.AnalyticsEvent

data class BreathBarTapEvent(val count: String) :
    AnalyticsEvent(
        category = "breath",
        action = "breath_bar_tap",
        labels = mapOf("count" to count)
    )

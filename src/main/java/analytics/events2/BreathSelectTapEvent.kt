/*
 * Builds a "breath_select_tap" event whose screen label is "breath_list" rather than "breath",
 * plus the chosen emotion.
 */
package analytics.events2

import analytics.AnalyticsEvent

data class BreathSelectTapEvent(
    val emotion: String,
) : AnalyticsEvent(
    category = "breath",
    action = "breath_select_tap",
    labels = mapOf(
        "screen_name" to "breath_list",
        "emotion" to emotion
    )
)

/*
 * Builds a "breath_screen_exit_tap" event carrying only the emotion beside the fixed "breath"
 * screen name.
 */
package analytics.events2

import analytics.AnalyticsEvent

data class BreathScreenExitTapEvent(
    val emotion: String,
) : AnalyticsEvent(
    category = "breath",
    action = "breath_screen_exit_tap",
    labels = mapOf(
        "screen_name" to "breath",
        "emotion" to emotion
    )
)

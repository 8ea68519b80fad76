/*
 * Defines a breath_demo exit-tap event labelled with the emotion and a fixed breath screen_name.
 */
package analytics.events3

import analytics.AnalyticsEvent

data class BreathScreenExitTapEvent(
    val emotion: String
) : AnalyticsEvent(
    category = "breath_demo",
    action = "breath_screen_exit_tap",
    labels = mapOf(
        "screen_name" to "breath",
        "emotion" to emotion
    ))

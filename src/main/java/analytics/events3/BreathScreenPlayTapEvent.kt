/*
 * Defines a breath_demo play-tap event labelled with the emotion and a fixed breath screen_name.
 */
package analytics.events3

import analytics.AnalyticsEvent

data class BreathScreenPlayTapEvent(
    val emotion: String
) : AnalyticsEvent(
    category = "breath_demo",
    action = "breath_screen_play_tap",
    labels = mapOf(
        "screen_name" to "breath",
        "emotion" to emotion
    ))

/*
 * Defines a breath_demo event for turning haptics on on the breath screen, labelled with emotion.
 */
package analytics.events3

import analytics.AnalyticsEvent

data class HapticTurnOnTapEvent(
    val emotion: String
) : AnalyticsEvent(
    category = "breath_demo",
    action = "haptic_turn_on_tap",
    labels = mapOf(
        "screen_name" to "breath",
        "emotion" to emotion
    ))

/*
 * Event for turning haptics on, with screen_name breath and the supplied emotion.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class HapticTurnOnTapEvent(
    val emotion: String
) : AnalyticsEvent(
    "home", "haptic_turn_on_tap", mapOf(
        "screen_name" to "breath",
        "emotion" to emotion,
    )
)

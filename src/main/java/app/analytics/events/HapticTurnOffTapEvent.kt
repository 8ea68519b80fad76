/*
 * Event for turning haptics off, sent with screen_name breath and the given emotion string.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class HapticTurnOffTapEvent(
    val emotion: String
) : AnalyticsEvent(
    "home", "haptic_turn_off_tap", mapOf(
        "screen_name" to "breath",
        "emotion" to emotion,
    )
)

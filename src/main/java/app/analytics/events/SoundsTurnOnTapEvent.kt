/*
 * Event for turning sounds on, with screen_name breath and the supplied emotion.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class SoundsTurnOnTapEvent(
    val emotion: String
) : AnalyticsEvent(
    "home", "sounds_turn_on_tap", mapOf(
        "screen_name" to "breath",
        "emotion" to emotion,
    )
)

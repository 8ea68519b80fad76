/*
 * Builds a "sounds_turn_off_tap" event labelled with the "breath" screen name and the given
 * emotion.
 */
package analytics.events2

import analytics.AnalyticsEvent

data class SoundsTurnOffTapEvent(
    val emotion: String,
) : AnalyticsEvent(
    category = "breath",
    action = "sounds_turn_off_tap",
    labels = mapOf(
        "screen_name" to "breath",
        "emotion" to emotion
    )
)

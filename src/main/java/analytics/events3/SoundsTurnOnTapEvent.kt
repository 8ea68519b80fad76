/*
 * Analytics event for turning sounds on on the breath screen, tagged with emotion.
 */
package analytics.events3

import analytics.AnalyticsEvent

data class SoundsTurnOnTapEvent(val emotion: String) : AnalyticsEvent(
    category = "breath_demo",
    action = "sounds_turn_on_tap",
    labels = mapOf("screen_name" to "breath", "emotion" to emotion),
)

package analytics.events3

import analytics.AnalyticsEvent

/**
 * Sends screen_name "breath" and the emotion under the "breath_demo" screen.
 */
data class SoundsTurnOnTapEvent(val emotion: String) : AnalyticsEvent(
    screenName = "breath_demo",
    eventName = "sounds_turn_on_tap",
    params = mapOf("screen_name" to "breath", "emotion" to emotion),
)

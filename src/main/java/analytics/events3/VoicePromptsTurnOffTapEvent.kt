package analytics.events3

import analytics.AnalyticsEvent

/**
 * Sends screen_name "breath" and the emotion when voice prompts are turned off.
 */
data class VoicePromptsTurnOffTapEvent(val emotion: String) : AnalyticsEvent(
    screenName = "breath_demo",
    eventName = "voice_prompts_turn_off_tap",
    params = mapOf("screen_name" to "breath", "emotion" to emotion),
)

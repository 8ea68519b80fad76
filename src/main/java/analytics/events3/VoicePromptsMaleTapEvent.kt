package analytics.events3

import analytics.AnalyticsEvent

/**
 * Sends screen_name "breath" and the emotion when the male voice is chosen.
 */
data class VoicePromptsMaleTapEvent(val emotion: String) : AnalyticsEvent(
    screenName = "breath_demo",
    eventName = "voice_prompts_male_tap",
    params = mapOf("screen_name" to "breath", "emotion" to emotion),
)

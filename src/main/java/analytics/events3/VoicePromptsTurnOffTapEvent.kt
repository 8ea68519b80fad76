/*
 * Analytics event for turning voice prompts off on the breath screen, tagged with emotion.
 */
package analytics.events3

import analytics.AnalyticsEvent

data class VoicePromptsTurnOffTapEvent(val emotion: String) : AnalyticsEvent(
    category = "breath_demo",
    action = "voice_prompts_turn_off_tap",
    labels = mapOf("screen_name" to "breath", "emotion" to emotion),
)

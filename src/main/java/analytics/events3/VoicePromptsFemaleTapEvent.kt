/*
 * Analytics event for choosing the female voice prompts on the breath screen, tagged with emotion.
 */
package analytics.events3

import analytics.AnalyticsEvent

data class VoicePromptsFemaleTapEvent(val emotion: String) : AnalyticsEvent(
    category = "breath_demo",
    action = "voice_prompts_female_tap",
    labels = mapOf("screen_name" to "breath", "emotion" to emotion),
)

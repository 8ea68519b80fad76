/*
 * Builds a "voice_prompts_female_tap" event carrying the emotion alongside the fixed "breath"
 * screen name label.
 */
package analytics.events2

import analytics.AnalyticsEvent

data class VoicePromptsFemaleTapEvent(
    val emotion: String,
) : AnalyticsEvent(
    category = "breath",
    action = "voice_prompts_female_tap",
    labels = mapOf(
        "screen_name" to "breath",
        "emotion" to emotion
    )
)

/*
 * Builds a "voice_prompts_male_tap" event labelled with the "breath" screen name and the given
 * emotion.
 */
package analytics.events2

import analytics.AnalyticsEvent

data class VoicePromptsMaleTapEvent(
    val emotion: String,
) : AnalyticsEvent(
    category = "breath",
    action = "voice_prompts_male_tap",
    labels = mapOf(
        "screen_name" to "breath",
        "emotion" to emotion
    )
)

package analytics.events2

import analytics.AnalyticsEvent

/**
 * The male counterpart, with params identical to VoicePromptsFemaleTapEvent.
 */
data class VoicePromptsMaleTapEvent(
    val emotion: String,
) : AnalyticsEvent(
    module = "breath",
    name = "voice_prompts_male_tap",
    params = mapOf(
        "screen_name" to "breath",
        "emotion" to emotion
    )
)

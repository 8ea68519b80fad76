package analytics.events2

import analytics.AnalyticsEvent

/**
 * The voice choice is encoded in the event name, not in a param.
 */
data class VoicePromptsFemaleTapEvent(
    val emotion: String,
) : AnalyticsEvent(
    module = "breath",
    name = "voice_prompts_female_tap",
    params = mapOf(
        "screen_name" to "breath",
        "emotion" to emotion
    )
)

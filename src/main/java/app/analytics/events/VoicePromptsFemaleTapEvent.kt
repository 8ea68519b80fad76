/*
 * Event for choosing the female voice prompts, with screen_name breath and the given emotion
 * string.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class VoicePromptsFemaleTapEvent(
    val emotion: String
) : AnalyticsEvent(
    "home", "voice_prompts_female_tap", mapOf(
        "screen_name" to "breath",
        "emotion" to emotion,
    )
)

/*
 * Event for choosing the male voice prompts, with screen_name breath and the given emotion string.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class VoicePromptsMaleTapEvent(
    val emotion: String
) : AnalyticsEvent(
    "home", "voice_prompts_male_tap", mapOf(
        "screen_name" to "breath",
        "emotion" to emotion,
    )
)

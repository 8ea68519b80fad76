/*
 * Event for closing voice prompts, sent with screen_name breath and the given emotion string.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class VoicePromptsCloseTapEvent(
    val emotion: String
) : AnalyticsEvent(
    "home", "voice_prompts_close_tap", mapOf(
        "screen_name" to "breath",
        "emotion" to emotion,
    )
)

/*
 * Event for turning voice prompts off, sent with screen_name breath and the given emotion string.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class VoicePromptsTurnOffTapEvent(
    val emotion: String
) : AnalyticsEvent(
    "home", "voice_prompts_turn_off_tap", mapOf(
        "screen_name" to "breath",
        "emotion" to emotion,
    )
)

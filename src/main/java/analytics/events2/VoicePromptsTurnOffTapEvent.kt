/*
 * Analytics event for turning voice prompts off on the breath screen, tagged with the given
 * emotion string.
 */
package analytics.events2

import analytics.AnalyticsEvent

internal data class VoicePromptsTurnOffTapEvent(val emotion: String) : AnalyticsEvent(
        "breath",
        "voice_prompts_turn_off_tap",
        mapOf(
                "screen_name" to "breath",
                "emotion" to emotion
        )
)

/*
 * Builds a "breath_screen_close_tap" event labelled with the "breath" screen name, the emotion and
 * the caller's result string.
 */
package analytics.events2

import analytics.AnalyticsEvent

data class BreathScreenCloseTapEvent(
    val emotion: String,
    val result: String,
) : AnalyticsEvent(
    category = "breath",
    action = "breath_screen_close_tap",
    labels = mapOf(
        "screen_name" to "breath",
        "emotion" to emotion,
        "result" to result
    )
)

/*
 * Defines a breath_demo close-tap event for the breath screen, carrying emotion, result and
 * duration labels.
 */
package analytics.events3

import analytics.AnalyticsEvent

/**
 * Each constructor value becomes a label verbatim, and screen_name is always breath.
 */
data class BreathScreenCloseTapEvent(
    val emotion: String,
    val result: String,
    val duration: String,
) : AnalyticsEvent(
    category = "breath_demo",
    action = "breath_screen_close_tap",
    labels = mapOf(
        "screen_name" to "breath",
        "emotion" to emotion,
        "result" to result,
        "duration" to duration
    ))

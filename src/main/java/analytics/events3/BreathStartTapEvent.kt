/*
 * Defines a breath_demo start-tap event sent from the demo_breath_preview screen.
 */
package analytics.events3

import analytics.AnalyticsEvent

/**
 * Duration is a String label value that is passed through unchanged.
 */
data class BreathStartTapEvent(
    val emotion: String,
    val duration: String,
) : AnalyticsEvent(
    category = "breath_demo",
    action = "breath_start_tap",
    labels = mapOf(
        "screen_name" to "demo_breath_preview",
        "emotion" to emotion,
        "duration" to duration
    ))

/*
 * Defines a breath_demo skip-tap event whose screen_name is demo_breath_preview rather than
 * breath.
 */
package analytics.events3

import analytics.AnalyticsEvent

data class BreathSkipTapEvent(
    val emotion: String
) : AnalyticsEvent(
    category = "breath_demo",
    action = "breath_skip_tap",
    labels = mapOf(
        "emotion" to emotion,
        "screen_name" to "demo_breath_preview"
    ))

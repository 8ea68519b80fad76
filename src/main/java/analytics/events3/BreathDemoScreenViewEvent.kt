/*
 * Defines a breath_demo screen-view event whose labels pair the given emotion with a fixed
 * demo_breath_preview screen_name.
 */
package analytics.events3

import analytics.AnalyticsEvent

data class BreathDemoScreenViewEvent(
    val emotion: String
) : AnalyticsEvent(
    category = "breath_demo",
    action = "breath_demo_screen_view",
    labels = mapOf(
        "emotion" to emotion,
        "screen_name" to "demo_breath_preview",
    ))

/*
 * Next-tap event on the content screen, where the screen label is fixed and only the content label
 * varies.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class OnbContentNextTapEvent(
    val content: String,
) : AnalyticsEvent(
    category = "onboarding",
    action = "onb_content_next_tap",
    labels = mapOf(
        "screen_name" to "content_screen",
        "content" to content,
    )
)

/*
 * Builds a "breath_feedback_close_tap" event labelled with the fixed "feedback" screen name and
 * the given emotion.
 */
package analytics.events2

import analytics.AnalyticsEvent

data class BreathFeedbackCloseTapEvent(
    val emotion: String,
) : AnalyticsEvent(
    category = "breath",
    action = "breath_feedback_close_tap",
    labels = mapOf(
        "screen_name" to "feedback",
        "emotion" to emotion
    )
)

/*
 * Builds a "breath_feedback_finish_tap" event where both constructor strings become labels beside
 * the fixed "feedback" screen name.
 */
package analytics.events2

import analytics.AnalyticsEvent

data class BreathFeedbackFinishTapEvent(
    val emotion: String,
    val feedback: String
) : AnalyticsEvent(
    category = "breath",
    action = "breath_feedback_finish_tap",
    labels = mapOf(
        "screen_name" to "feedback",
        "emotion" to emotion,
        "feedback" to feedback
    )
)

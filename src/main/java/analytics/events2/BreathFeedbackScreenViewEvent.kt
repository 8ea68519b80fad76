package analytics.events2

import analytics.AnalyticsEvent

/**
 * A singleton with no per-call data, so every view sends the same params.
 */
object BreathFeedbackScreenViewEvent : AnalyticsEvent(
    module = "breath",
    name = "breath_feedback_screen_view",
    params = mapOf("screen_name" to "feedback")
)

/*
 * Defines one shared event instance, since its category, action and single label are all
 * constants.
 */
package analytics.events2

import analytics.AnalyticsEvent

object BreathFeedbackScreenViewEvent : AnalyticsEvent(
    category = "breath",
    action = "breath_feedback_screen_view",
    labels = mapOf("screen_name" to "feedback")
)

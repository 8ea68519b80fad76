/*
 * Defines a constant event for the general feedback view; with no inputs, one shared instance is
 * enough.
 */
package analytics.events2

import analytics.AnalyticsEvent

object GeneralFeedbackViewEvent : AnalyticsEvent(
    category = "breath",
    action = "general_feedback_view",
    labels = mapOf("screen_name" to "general_feedback")
)

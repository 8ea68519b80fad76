/*
 * Single shared instance of the profile event for viewing general feedback, since no label varies.
 */
package analytics.profile

import analytics.AnalyticsEvent

object GeneralFeedbackViewEvent : AnalyticsEvent(
    category = "profile",
    action = "general_feedback_view",
    labels = mapOf(
        "screen_name" to "general_feedback"
    )
)

/*
 * Singleton event for viewing the general feedback screen, with fixed labels only.
 */
package app.analytics.journeys

import analytics.AnalyticsEvent

object GeneralFeedbackViewEvent : AnalyticsEvent(
    category = "journeys",
    action = "general_feedback_view",
    labels = mapOf("screen_name" to "general_feedback")
)

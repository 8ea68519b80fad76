package app.analytics.journeys

import analytics.AnalyticsEvent

/**
 * Singleton: every view shares one fixed property map with no per-instance data.
 */
object GeneralFeedbackViewEvent : AnalyticsEvent(
    category = "journeys",
    name = "general_feedback_view",
    properties = mapOf("screen_name" to "general_feedback")
)

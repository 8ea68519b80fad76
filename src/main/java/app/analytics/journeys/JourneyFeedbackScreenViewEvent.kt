package app.analytics.journeys

import analytics.AnalyticsEvent

/**
 * Fixed screen_name only; it carries no journey or day, unlike the feedback taps.
 */
object JourneyFeedbackScreenViewEvent : AnalyticsEvent(
    category = "journeys",
    name = "journey_feedback_screen_view",
    properties = mapOf("screen_name" to "feedback")
)

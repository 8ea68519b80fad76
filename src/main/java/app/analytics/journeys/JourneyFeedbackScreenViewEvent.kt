/*
 * Singleton event for viewing the journey feedback screen, which carries no data from the caller.
 */
package app.analytics.journeys

import analytics.AnalyticsEvent

object JourneyFeedbackScreenViewEvent : AnalyticsEvent(
    category = "journeys",
    action = "journey_feedback_screen_view",
    labels = mapOf("screen_name" to "feedback")
)

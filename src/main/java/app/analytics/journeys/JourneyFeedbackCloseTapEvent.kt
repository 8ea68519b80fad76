/*
 * Records closing the feedback screen for a journey, with the journey name and day as labels
 * beside a fixed screen name.
 */
package app.analytics.journeys

import analytics.AnalyticsEvent

data class JourneyFeedbackCloseTapEvent(
    val journeyName: String,
    val day: String,
) : AnalyticsEvent(
    category = "journeys",
    action = "journey_feedback_close_tap",
    labels = mapOf(
        "screen_name" to "feedback",
        "journey_name" to journeyName,
        "day" to day,
    )
)

/*
 * Records finishing journey feedback, with the journey name, the day and the given feedback string
 * sent as labels under the feedback screen name.
 */
package app.analytics.journeys

import analytics.AnalyticsEvent

data class JourneyFeedbackFinishTapEvent(
    val journeyName: String,
    val day: String,
    val feedback: String
) : AnalyticsEvent(
    category = "journeys",
    action = "journey_feedback_finish_tap",
    labels = mapOf(
        "screen_name" to "feedback",
        "journey_name" to journeyName,
        "day" to day,
        "feedback" to feedback
    )
)

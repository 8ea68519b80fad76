/*
 * Records a start tap on the journey screen, with the journey name and the day, both strings, as
 * labels.
 */
package app.analytics.journeys

import analytics.AnalyticsEvent

data class JourneyStartTapEvent(
    val journeyName: String,
    val day: String,
) : AnalyticsEvent(
    category = "journeys",
    action = "journey_start_tap",
    labels = mapOf(
        "screen_name" to "journey",
        "journey_name" to journeyName,
        "day" to day
    )
)

/*
 * Records closing a journey, with the journey name, the day and the time from start passed as
 * strings and sent as labels.
 */
package app.analytics.journeys

import analytics.AnalyticsEvent

data class JourneyCloseTapEvent(
    val journeyName: String,
    val day: String,
    val timeFromStart: String
) : AnalyticsEvent(
    category = "journeys",
    action = "journey_close_tap",
    labels = mapOf(
        "screen_name" to "journey",
        "journey_name" to journeyName,
        "day" to day,
        "time_from_start" to timeFromStart,
    )
)

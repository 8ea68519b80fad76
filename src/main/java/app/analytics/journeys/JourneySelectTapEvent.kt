/*
 * Records choosing a journey from the journeys list, with the chosen journey name as a label.
 */
package app.analytics.journeys

import analytics.AnalyticsEvent

data class JourneySelectTapEvent(val journeyName: String) : AnalyticsEvent(
    category = "journeys",
    action = "journey_select_tap",
    labels = mapOf(
        "screen_name" to "journeys_list",
        "journey_name" to journeyName
    )
)

/*
 * Records a view of a single journey's screen, with the journey name beside the fixed screen name.
 */
package app.analytics.journeys

import analytics.AnalyticsEvent

data class JourneyScreenViewEvent(val journeyName: String) : AnalyticsEvent(
    category = "journeys",
    action = "journey_screen_view",
    labels = mapOf(
        "screen_name" to "journey",
        "journey_name" to journeyName
    )
)

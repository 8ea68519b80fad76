/*
 * Records closing the journey screen, with the journey name as a label under the journey screen
 * name.
 */
package app.analytics.journeys

import analytics.AnalyticsEvent

data class JourneyScreenCloseTapEvent(val journeyName: String) : AnalyticsEvent(
    category = "journeys",
    action = "journey_screen_close_tap",
    labels = mapOf(
        "screen_name" to "journey",
        "journey_name" to journeyName
    )
)

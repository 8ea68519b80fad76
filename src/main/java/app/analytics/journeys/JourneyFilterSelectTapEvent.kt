/*
 * Records picking a filter option on the journeys list, with the chosen result as a label.
 */
package app.analytics.journeys

import analytics.AnalyticsEvent

data class JourneyFilterSelectTapEvent(val result: String) : AnalyticsEvent(
    category = "journeys",
    action = "journey_filter_select_tap",
    labels = mapOf(
        "screen_name" to "journeys_list",
        "result" to result
    )
)

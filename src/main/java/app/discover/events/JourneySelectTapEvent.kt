/*
 * Describes picking a journey on the discover screen, with the journey name placed into the
 * labels.
 */
package app.discover.events

import analytics.AnalyticsEvent

data class JourneySelectTapEvent(
    val journeyName: String
): AnalyticsEvent(
    category = "discover",
    action = "journey_select_tap",
    labels = mapOf(
        "screen_name" to "discover_screen",
        "journey_name" to journeyName
    )
)

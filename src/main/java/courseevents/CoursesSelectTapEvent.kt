package courseevents

import analytics.AnalyticsEvent

/**
 * A journey picked on the journeys list (the courses screen).
 */
data class CoursesSelectTapEvent(val journeyName: String) : AnalyticsEvent(
    category = "journeys",
    action = "journey_select_tap",
    labels = mapOf(
        "screen_name" to "journeys_list",
        "journey_name" to journeyName
    )
)

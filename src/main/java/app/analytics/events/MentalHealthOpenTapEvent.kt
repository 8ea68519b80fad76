/*
 * Builds the home-category analytics event sent when a mental health journey is opened from the
 * home screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent

/**
 * journeyName and journeyId are both required and are copied unchanged into their labels.
 * Data-class equality compares both.
 */
data class MentalHealthOpenTapEvent(
    val journeyName: String,
    val journeyId: String,
) : AnalyticsEvent(
        category = "home",
        // mental_health_open_tap
        action = "mental_health_open_tap",
        labels =
            mapOf(
                // home_screen
                "screen_name" to "home_screen",
                // journey_name
                "journey_name" to journeyName,
                // journey_id
                "journey_id" to journeyId,
            ),
    )

package app.analytics.events

import p6.AnalyticsEvent

/**
 * Journey name and id are both sent as strings; neither gets a default or check here.
 */
data class MentalHealthOpenTapEvent(
    val journeyName: String,
    val journeyId: String,
) : AnalyticsEvent(
        module = "home",
        // mental_health_open_tap
        name = "mental_health_open_tap",
        params =
            mapOf(
                // home_screen
                "screen_name" to "home_screen",
                // journey_name
                "journey_name" to journeyName,
                // journey_id
                "journey_id" to journeyId,
            ),
    )

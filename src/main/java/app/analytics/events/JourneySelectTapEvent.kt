/*
 * Event for picking a journey on the home screen; planTime is "day" unless the caller passes
 * another value.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class JourneySelectTapEvent(
    val journeyName: String,
    val planTime: String = "day",
) : AnalyticsEvent(
    "home", "journey_select_tap", mapOf(
        "screen_name" to "home_screen",
        "journey_name" to journeyName,
        "plan_time" to planTime,
    )
)

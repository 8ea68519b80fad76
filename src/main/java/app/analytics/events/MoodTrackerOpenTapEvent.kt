/*
 * Builds the mood_tracker_open_tap event, labelled with screen_name home_screen and the caller's
 * plan time.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class MoodTrackerOpenTapEvent(
    val planTime: String
) : AnalyticsEvent(
    category = "home",
    action = "mood_tracker_open_tap",
    labels = mapOf(
        "screen_name" to "home_screen",
        "plan_time" to planTime
    )
)

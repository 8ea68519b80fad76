/*
 * Builds the change_mood_tap event with screen_name fixed at home_screen and the caller's mood
 * result and plan time as further labels.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class ChangeMoodTapEvent(
    val moodResult: String,
    val planTime: String
) : AnalyticsEvent(
    category = "home",
    action = "change_mood_tap",
    labels = mapOf(
        "screen_name" to "home_screen",
        "mood_result" to moodResult,
        "plan_time" to planTime
    )
)

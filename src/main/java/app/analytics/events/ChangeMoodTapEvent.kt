package app.analytics.events

import analytics.AnalyticsEvent

/**
 * moodResult is sent under the key mood_result, and the screen is fixed to home_screen.
 */
data class ChangeMoodTapEvent(
    val moodResult: String,
    val planTime: String
) : AnalyticsEvent(
    eventCategory = "home",
    eventName = "change_mood_tap",
    extraParams = mapOf(
        "screen_name" to "home_screen",
        "mood_result" to moodResult,
        "plan_time" to planTime
    )
)

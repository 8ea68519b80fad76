/*
 * Builds the home-category analytics event for a mood check tap, labelled with the mood result and
 * plan time.
 */
package app.analytics.events

import analytics.AnalyticsEvent

/**
 * Both parameters are required. with_tool_tip is fixed to the string "False", matching the
 * add-mood-note event.
 */
data class MoodCheckTapEvent(
    val moodResult: String,
    val planTime: String,
) : AnalyticsEvent(
        category = "home",
        // mood_check_tap
        action = "mood_check_tap",
        labels =
            mapOf(
                // home_screen
                "screen_name" to "home_screen",
                "mood_result" to moodResult,
                "plan_time" to planTime,
                "with_tool_tip" to "False",
            ),
    )

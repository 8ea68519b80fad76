/*
 * Builds the home-category analytics event sent when the user taps to add a mood note, labelled
 * with the plan time the caller supplies.
 */
package app.analytics.events

import analytics.AnalyticsEvent

/**
 * Only planTime varies between instances; with_tool_tip is always the string "False".
 */
data class AddMoodNoteTapEvent(
    val planTime: String,
) : AnalyticsEvent(
        category = "home",
        // add_mood_note_tap
        action = "add_mood_note_tap",
        labels =
            mapOf(
                // home_screen
                "screen_name" to "home_screen",
                "plan_time" to planTime,
                // False
                "with_tool_tip" to "False",
            ),
    )

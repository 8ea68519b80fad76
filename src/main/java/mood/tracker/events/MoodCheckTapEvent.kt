/*
 * Puts two caller strings and the fixed screen name into one parameter map, and data-class
 * equality compares both moodResult and withToolTip.
 */
package mood.tracker.events

import analytics.AnalyticsEvent

data class MoodCheckTapEvent(
    val moodResult: String,
    val withToolTip: String,
) : AnalyticsEvent(
    "mood_tracker",
    "mood_check_tap",
    mapOf(
        "screen_name" to "mood_tracker_screen",
        "mood_result" to moodResult,
        "with_tool_tip" to withToolTip
    )
)

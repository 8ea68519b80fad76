/*
 * Builds the open-log tap event; daysFromCurrentDay is a string stored under
 * "days_from_current_day" beside the fixed screen name.
 */
package mood.tracker.events

import analytics.AnalyticsEvent

data class OpenLogTapEvent(val daysFromCurrentDay: String) :
    AnalyticsEvent(
        "mood_tracker",
        "open_log_tap",
        mapOf(
            "screen_name" to "mood_tracker_screen",
            "days_from_current_day" to daysFromCurrentDay
        )
    )

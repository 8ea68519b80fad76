/*
 * Builds the history-view tap event; historyDays is typed as a string, so callers must format the
 * day count themselves.
 */
package mood.tracker.events

import analytics.AnalyticsEvent

data class MoodHistoryViewTapEvent(val historyDays: String) : AnalyticsEvent(
    "mood_tracker",
    "mood_history_view_tap",
    mapOf("screen_name" to "mood_tracker_screen", "history_days" to historyDays)
)

/*
 * Singleton whose "availability" parameter is always "locked", because there is no constructor
 * argument that could change it.
 */
package mood.tracker.events

import analytics.AnalyticsEvent

object MoodScoreTapEvent : AnalyticsEvent(
    "mood_tracker",
    "mood_score_tap",
    mapOf("screen_name" to "mood_tracker_screen", "availability" to "locked")
)

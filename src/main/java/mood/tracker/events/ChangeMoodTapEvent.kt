/*
 * Builds the change-mood tap analytics event, passing moodResult through unchanged as the
 * "mood_result" parameter.
 */
package mood.tracker.events

import analytics.AnalyticsEvent

data class ChangeMoodTapEvent(val moodResult: String) : AnalyticsEvent(
    "mood_tracker",
    "change_mood_tap",
    mapOf("screen_name" to "mood_tracker_screen", "mood_result" to moodResult)
)

/*
 * Singleton event whose screen name, "mood_tracker_check_in", differs from the
 * "mood_tracker_screen" used by the other events here.
 */
package mood.tracker.events

import analytics.AnalyticsEvent

object MoodCheckInTapEvent :
    AnalyticsEvent("mood_tracker", "mood_check_in_tap", mapOf("screen_name" to "mood_tracker_check_in"))

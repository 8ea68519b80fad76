/*
 * Singleton screen-view event that carries only the screen name, so every sender uses the same
 * instance.
 */
package mood.tracker.events

import analytics.AnalyticsEvent

object MoodTrackerScreenViewEvent : AnalyticsEvent(
    "mood_tracker",
    "mood_tracker_screen_view",
    mapOf("screen_name" to "mood_tracker_screen")
)

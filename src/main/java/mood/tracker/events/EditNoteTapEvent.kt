/*
 * A single shared instance with fixed parameters, since the edit-note tap carries no varying data.
 */
package mood.tracker.events

import analytics.AnalyticsEvent

object EditNoteTapEvent : AnalyticsEvent("mood_tracker", "edit_note_tap", mapOf("screen_name" to "mood_tracker_screen"))

/*
 * Builds the change-mood-note analytics event, where noteResult becomes the "note_result"
 * parameter next to the fixed screen name.
 */
package mood.tracker.events

import analytics.AnalyticsEvent

data class ChangeMoodNoteEvent(val noteResult: String) : AnalyticsEvent(
    "mood_tracker",
    "change_mood_note",
    mapOf("screen_name" to "mood_tracker_screen", "note_result" to noteResult)
)

/*
 * Builds the add-mood-note tap analytics event, copying withToolTip into its "with_tool_tip"
 * parameter.
 */
package mood.tracker.events

import analytics.AnalyticsEvent

data class AddMoodNoteTapEvent(val withToolTip: String) : AnalyticsEvent(
    "mood_tracker",
    "add_mood_note_tap",
    mapOf("screen_name" to "mood_tracker_screen", "with_tool_tip" to withToolTip)
)

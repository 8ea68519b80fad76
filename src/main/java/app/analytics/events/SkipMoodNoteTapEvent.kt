/*
 * Builds the skip_mood_note_tap event, labelled with screen_name home_screen and the caller's plan
 * time.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class SkipMoodNoteTapEvent(
    val planTime: String,
) : AnalyticsEvent(
    category = "home",
    action = "skip_mood_note_tap",
    labels = mapOf(
        "screen_name" to "home_screen",
        "plan_time" to planTime
    )
)

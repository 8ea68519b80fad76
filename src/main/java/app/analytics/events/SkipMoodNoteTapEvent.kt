package app.analytics.events

import analytics.AnalyticsEvent

/**
 * The screen is fixed to home_screen, and planTime is the only per-call value.
 */
data class SkipMoodNoteTapEvent(
    val planTime: String,
) : AnalyticsEvent(
    eventCategory = "home",
    eventName = "skip_mood_note_tap",
    extraParams = mapOf(
        "screen_name" to "home_screen",
        "plan_time" to planTime
    )
)

package app.analytics.sleep

import app.analytics.AnalyticsEvent

/**
 * Reported from the list screen, keyed by story name rather than by sleep name.
 */
data class SleepStoryStartTapEvent(
    val sleepStoryName: String,
) : AnalyticsEvent(
    group = "sleep",
    name = "sleep_story_start_tap",
    params = mapOf(
        "screen_name" to "sleep_list",
        "sleep_story_name" to sleepStoryName,
        "offline_mode" to "yes|no",
    ),
)

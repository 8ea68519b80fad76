/*
 * Analytics event for pausing a sleep story on the story screen, labelled with the story name and
 * the time from start, both plain strings.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

data class SleepStoryPauseTapEvent(
    val sleepStoryName: String,
    val timeFromStart: String,
) : AnalyticsEvent(
    category = "sleep",
    action = "sleep_story_pause_tap",
    labels = mapOf(
        "screen_name" to "sleep_story",
        "sleep_story_name" to sleepStoryName,
        "time_from_start" to timeFromStart,
        "offline_mode" to "yes|no",
    ),
)

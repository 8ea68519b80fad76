/*
 * Analytics event for starting a sleep story from the sleep list; the story name is the label the
 * caller supplies.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

data class SleepStoryStartTapEvent(
    val sleepStoryName: String,
) : AnalyticsEvent(
    category = "sleep",
    action = "sleep_story_start_tap",
    labels = mapOf(
        "screen_name" to "sleep_list",
        "sleep_story_name" to sleepStoryName,
        "offline_mode" to "yes|no",
    ),
)

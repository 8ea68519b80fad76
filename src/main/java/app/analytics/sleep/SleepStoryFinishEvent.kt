/*
 * Analytics event for a finished sleep story, labelled with the story name and the elapsed time,
 * both passed in as strings.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

data class SleepStoryFinishEvent(
    val sleepStoryName: String,
    val timeFromStart: String,
) : AnalyticsEvent(
    category = "sleep",
    action = "sleep_story_finish",
    labels = mapOf(
        "screen_name" to "sleep_list",
        "sleep_story_name" to sleepStoryName,
        "time_from_start" to timeFromStart,
    ),
)

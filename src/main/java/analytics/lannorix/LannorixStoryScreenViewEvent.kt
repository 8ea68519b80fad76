/*
 * Builds the analytics event for a story screen view in the lannorix category, sending every value
 * as a string with screen_name fixed to lannorix_story. Its keys match LannorixStoryCloseTapEvent,
 * so views and close taps of one story can be paired.
 */
package analytics.lannorix

import analytics.AnalyticsEvent

/**
 * Callers convert numbers and flags to strings first, since the map holds only strings.
 */
data class LannorixStoryScreenViewEvent(
    val flowTopic: String,
    val courseTitle: String,
    val courseVersion: String,
    val episodeNumber: String,
    val episodeId: String,
    val storyNumber: String,
    val storyType: String,
    val storyId: String,
    val offlineMode: String,
) : AnalyticsEvent(
    "lannorix",
    "lannorix_story_screen_view",
    mapOf(
        "flow_topic" to flowTopic,
        "course_title" to courseTitle,
        "course_version" to courseVersion,
        "episode_number" to episodeNumber,
        "episode_id" to episodeId,
        "story_number" to storyNumber,
        "story_type" to storyType,
        "story_id" to storyId,
        "screen_name" to "lannorix_story",
        "offline_mode" to offlineMode
    )
)

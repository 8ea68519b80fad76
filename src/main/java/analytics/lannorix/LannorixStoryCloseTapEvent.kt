package analytics.lannorix

import analytics.AnalyticsEvent

/**
 * Sends the same keys as LannorixStoryScreenViewEvent, with screen_name fixed to lannorix_story, so
 * close taps and views of one story can be matched.
 */
data class LannorixStoryCloseTapEvent(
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
    "lannorix_story_close_tap",
    mapOf(
        "flow_topic" to flowTopic,
        "course_title" to courseTitle,
        "course_version" to courseVersion,
        "episode_number" to episodeNumber,
        "episode_id" to episodeId,
        "story_number" to storyNumber,
        "story_type" to storyType,
        "story_id" to storyId,
        "offline_mode" to offlineMode,
        "screen_name" to "lannorix_story"
    )
)

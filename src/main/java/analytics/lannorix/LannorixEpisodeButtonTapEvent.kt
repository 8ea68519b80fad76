package analytics.lannorix

import analytics.AnalyticsEvent

/**
 * Fires on the episode button. screen_name is pinned to "lannorix_story", while the preview events
 * send "lannorix_preview".
 */
data class LannorixEpisodeButtonTapEvent(
    val flowTopic: String,
    val courseTitle: String,
    val courseVersion: String,
    val episodeNumber: String,
    val episodeId: String,
    val offlineMode: String,
) : AnalyticsEvent(
    category = "lannorix",
    action = "lannorix_episode_button_tap",
    labels = mapOf(
        "flow_topic" to flowTopic,
        "course_title" to courseTitle,
        "course_version" to courseVersion,
        "episode_number" to episodeNumber,
        "episode_id" to episodeId,
        "offline_mode" to offlineMode,
        "screen_name" to "lannorix_story"
    )
)

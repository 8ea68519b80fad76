package analytics.lannorix

import analytics.AnalyticsEvent

/**
 * Restart tap reports screen_name "lannorix_preview" but also carries the episode number and id.
 * The episode button event sends those under "lannorix_story".
 */
data class LannorixRestartTapEvent(
    val flowTopic: String,
    val courseTitle: String,
    val courseVersion: String,
    val episodeNumber: String,
    val episodeId: String,
    val offlineMode: String,
) : AnalyticsEvent(
        category = "lannorix",
        action = "lannorix_restart_tap",
        labels = mapOf(
            "flow_topic" to flowTopic,
            "course_title" to courseTitle,
            "course_version" to courseVersion,
            "screen_name" to "lannorix_preview",
            "episode_number" to episodeNumber,
            "episode_id" to episodeId,
            "offline_mode" to offlineMode
        )
    )

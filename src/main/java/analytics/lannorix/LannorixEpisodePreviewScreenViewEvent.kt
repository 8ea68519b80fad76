package analytics.lannorix

import analytics.AnalyticsEvent

/**
 * Screen view for the episode preview. screen_name is fixed to "lannorix_preview", and no episode
 * number or id is sent.
 */
data class LannorixEpisodePreviewScreenViewEvent(
    val flowTopic: String,
    val courseTitle: String,
    val courseVersion: String,
    val offlineMode: String
) : AnalyticsEvent(
    category = "lannorix",
    action = "lannorix_episode_preview_screen_view",
    labels = mapOf(
        "flow_topic" to flowTopic,
        "course_title" to courseTitle,
        "course_version" to courseVersion,
        "screen_name" to "lannorix_preview",
        "offline_mode" to offlineMode
    )
)

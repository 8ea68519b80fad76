package analytics.lannorix

import analytics.AnalyticsEvent

/**
 * Every value is sent as a string, so callers convert numbers and flags first. screen_name is
 * always lannorix_preview.
 */
data class LannorixStartTapEvent(
    val flowTopic: String,
    val courseTitle: String,
    val courseVersion: String,
    val episodeNumber: String,
    val episodeId: String,
    val offlineMode: String,
    val startMethod: String,
) : AnalyticsEvent(
    "lannorix",
    "lannorix_start_tap",
    mapOf(
        "flow_topic" to flowTopic,
        "course_title" to courseTitle,
        "course_version" to courseVersion,
        "screen_name" to "lannorix_preview",
        "episode_number" to episodeNumber,
        "episode_id" to episodeId,
        "offline_mode" to offlineMode,
        "start_method" to startMethod
    )
)

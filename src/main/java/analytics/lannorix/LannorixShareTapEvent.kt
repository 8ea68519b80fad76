package analytics.lannorix

import analytics.AnalyticsEvent

/**
 * screenName defaults to "lannorix_story". Required parameters follow it, so keeping the default
 * needs named arguments for the rest.
 */
data class LannorixShareTapEvent(
    val flowTopic: String,
    val courseTitle: String,
    val courseVersion: String,
    val screenName: String = "lannorix_story",
    val episodeNumber: String,
    val episodeId: String,
) : AnalyticsEvent(
    category = "lannorix",
    action = "lannorix_share_tap",
    labels = mapOf(
        "flow_topic" to flowTopic,
        "course_title" to courseTitle,
        "course_version" to courseVersion,
        "screen_name" to screenName,
        "episode_number" to episodeNumber,
        "episode_id" to episodeId
    )
)

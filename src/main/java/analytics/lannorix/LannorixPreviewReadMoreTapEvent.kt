/*
 * Builds the preview screen's read-more tap event, labelled with course details and offline mode.
 */
package analytics.lannorix

import analytics.AnalyticsEvent

/**
 * screen_name is pinned to "lannorix_preview", matching the preview screen view event; episode
 * number and id are not sent.
 */
data class LannorixPreviewReadMoreTapEvent(
    val flowTopic: String,
    val courseTitle: String,
    val courseVersion: String,
    val offlineMode: String,
) : AnalyticsEvent(
        category = "lannorix",
        action = "lannorix_preview_read_more_tap",
        labels = mapOf(
            "flow_topic" to flowTopic,
            "course_title" to courseTitle,
            "course_version" to courseVersion,
            "offline_mode" to offlineMode,
            "screen_name" to "lannorix_preview"
        )
    )

/*
 * Builds the content_download_start_tap analytics event for module lannorix, with the same four
 * payload keys as the remove, success and fail events.
 */
package analytics.lannorix

import analytics.AnalyticsEvent

data class ContentDownloadStartTapEvent(
    val flowTopic: String,
    val courseTitle: String,
    val courseVersion: String
) : AnalyticsEvent(
    MODULE_NAME,
    EVENT_NAME,
    mapOf(
        "screen_name" to "lannorix_preview",
        "flow_topic" to flowTopic,
        "course_title" to courseTitle,
        "course_version" to courseVersion
    )
) {
    companion object {
        const val MODULE_NAME = "lannorix"
        const val EVENT_NAME: String = "content_download_start_tap"
    }
}

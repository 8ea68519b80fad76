/*
 * Builds the content_download_popup_select_tap analytics event for module lannorix, with
 * screen_name fixed at lannorix_preview plus the flow topic, course title and course version.
 */
package analytics.lannorix

import analytics.AnalyticsEvent

/**
 * download_status and result are free strings passed through as given; no set of allowed values is
 * checked here.
 */
data class ContentDownloadPopupSelectTapEvent(
    val flowTopic: String,
    val courseTitle: String,
    val courseVersion: String,
    val downloadStatus: String,
    val result: String
) : AnalyticsEvent(
    MODULE_NAME,
    EVENT_NAME,
    mapOf(
        "screen_name" to "lannorix_preview",
        "flow_topic" to flowTopic,
        "course_title" to courseTitle,
        "course_version" to courseVersion,
        "download_status" to downloadStatus,
        "result" to result
    )
) {
    companion object {
        const val MODULE_NAME = "lannorix"
        const val EVENT_NAME: String = "content_download_popup_select_tap"
    }
}

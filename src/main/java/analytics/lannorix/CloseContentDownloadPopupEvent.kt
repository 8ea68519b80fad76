package analytics.lannorix

import analytics.AnalyticsEvent

/**
 * screen_name defaults to lannorix_preview, the value the other lannorix events fix.
 */
data class CloseContentDownloadPopupEvent(
    val screenName: String = "lannorix_preview"
) : AnalyticsEvent(
    MODULE_NAME,
    EVENT_NAME,
    mapOf(
        "screen_name" to screenName
    )
) {
    companion object {
        const val MODULE_NAME = "lannorix"
        const val EVENT_NAME: String = "close_content_download_popup"
    }
}

/*
 * Builds a "lannorix" display-failure event whose labels hold only the flow topic and fail reason,
 * with no screen_name.
 */
package analytics.lannorix

import analytics.AnalyticsEvent

data class LannorixDisplayFailEvent(
    val flowTopic: String,
    val failReason: String,
) : AnalyticsEvent(
        category = "lannorix",
        action = "lannorix_display_fail",
        labels = mapOf(
            "flow_topic" to flowTopic,
            "fail_reason" to failReason
        )
    )

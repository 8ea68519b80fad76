/*
 * Analytics event recording that the moment screen was shown for the named moment.
 */
package analytics.sale

import analytics.AnalyticsEvent

data class MomentScreenViewEvent(val momentName: String) : AnalyticsEvent(
    category = "moments",
    action = "moment_screen_view",
    labels = mapOf(
        "screen_name" to "moment",
        "moment_name" to momentName
    )
)

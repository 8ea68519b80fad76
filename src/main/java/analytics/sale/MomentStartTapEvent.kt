/*
 * Analytics event for tapping start on the moment screen, labelled with the moment name.
 */
package analytics.sale

import analytics.AnalyticsEvent

data class MomentStartTapEvent(val momentName: String) : AnalyticsEvent(
    category = "moments",
    action = "moment_start_tap",
    labels = mapOf(
        "screen_name" to "moment",
        "moment_name" to momentName
    )
)

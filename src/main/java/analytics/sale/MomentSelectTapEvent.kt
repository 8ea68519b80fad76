/*
 * Analytics event for choosing a moment in the moments list, labelled with its name.
 */
package analytics.sale

import analytics.AnalyticsEvent

data class MomentSelectTapEvent(val momentName: String) : AnalyticsEvent(
    category = "moments",
    action = "moment_select_tap",
    labels = mapOf(
        "screen_name" to "moments_list",
        "moment_name" to momentName
    )
)

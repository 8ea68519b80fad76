/*
 * Analytics event for picking a filter on the moments list, recording the chosen result string.
 */
package analytics.sale

import analytics.AnalyticsEvent

data class MomentFilterSelectTapEvent(val result: String) : AnalyticsEvent(
    category = "moments",
    action = "moment_filter_select_tap",
    labels = mapOf(
        "screen_name" to "moments_list",
        "result" to result
    )
)

/*
 * Singleton analytics event for opening the moments-list filter; its labels never vary.
 */
package analytics.sale

import analytics.AnalyticsEvent

object MomentFilterTapEvent : AnalyticsEvent(
    category = "moments",
    action = "moment_filter_tap",
    labels = mapOf(
        "screen_name" to "moments_list"
    )
)

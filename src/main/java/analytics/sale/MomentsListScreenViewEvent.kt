/*
 * Singleton analytics event for showing the moments list; its labels are fixed.
 */
package analytics.sale

import analytics.AnalyticsEvent

object MomentsListScreenViewEvent : AnalyticsEvent(
    category = "moments",
    action = "moments_list_screen_view",
    labels = mapOf(
        "screen_name" to "moments_list"
    )
)

/*
 * A single fixed analytics event for viewing the sale screen, carrying no per-call data.
 */
package analytics.sale

import analytics.AnalyticsEvent

internal object SaleScreenViewEvent : AnalyticsEvent(
    category = "moments",
    action = "sale_screen_view",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_moment"
    )
)

/*
 * Singleton analytics event for closing the closed-moment sale screen; it carries no per-call
 * labels.
 */
package analytics.sale

import analytics.AnalyticsEvent

object SaleScreenCloseTapEvent : AnalyticsEvent(
    category = "moments",
    action = "sale_screen_close_tap",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_moment"
    )
)

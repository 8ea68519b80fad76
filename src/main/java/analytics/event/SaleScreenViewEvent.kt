/*
 * Singleton analytics event for a view of the closed-sounds sale screen, with only fixed labels.
 */
package analytics.event

import analytics.AnalyticsEvent

object SaleScreenViewEvent : AnalyticsEvent(
    category = "sounds",
    action = "sale_screen_view",
    labels = mapOf(
        Pair("screen_name", "sale_screen"),
        Pair("sale_type", "closed_sounds")
    )
)

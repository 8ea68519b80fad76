/*
 * Singleton analytics event for a close tap on the closed-sounds sale screen, with only fixed
 * labels.
 */
package analytics.event

import analytics.AnalyticsEvent

object SaleScreenCloseTapEvent : AnalyticsEvent(
    category = "sounds",
    action = "sale_screen_close_tap",
    labels = mapOf(
        Pair("screen_name", "sale_screen"),
        Pair("sale_type", "closed_sounds")
    )
)

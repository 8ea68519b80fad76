/*
 * Analytics event for choosing a product on the closed-sounds sale screen, labelled with the
 * chosen product id.
 */
package analytics.event

import analytics.AnalyticsEvent

data class SaleScreenSelectTapEvent(
    val productId: String
) : AnalyticsEvent(
    category = "sounds",
    action = "sale_screen_select_tap",
    labels = mapOf(
        Pair("screen_name", "sale_screen"),
        Pair("sale_type", "closed_sounds"),
        Pair("product_id", productId)
    )
)

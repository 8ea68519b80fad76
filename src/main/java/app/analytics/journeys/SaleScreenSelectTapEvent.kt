/*
 * Records choosing a product on the closed journey sale screen, with the selected product id as a
 * label.
 */
package app.analytics.journeys

import analytics.AnalyticsEvent

data class SaleScreenSelectTapEvent(val productId: String) : AnalyticsEvent(
    category = "journeys",
    action = "sale_screen_select_tap",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_journey",
        "product_id" to productId
    )
)

/*
 * Reports a product being selected on the closed-sleep sale screen, labelled with that product's
 * id.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

data class SaleScreenSelectTapEvent(
    val productId: String
): AnalyticsEvent(
    category = "sleep",
    action = "sale_screen_select_tap",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_sleep",
        "product_id" to productId
    )
)

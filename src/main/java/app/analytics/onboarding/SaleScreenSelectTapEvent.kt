/*
 * Product selection tap on the sale screen that carries sale type, product id and promocode beside
 * the fixed screen name.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class SaleScreenSelectTapEvent(
    val saleType: String,
    val productId: String,
    val promocode: String,
) : AnalyticsEvent(
    category = "onboarding",
    action = "sale_screen_select_tap",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to saleType,
        "product_id" to productId,
        "promocode" to promocode,
    )
)

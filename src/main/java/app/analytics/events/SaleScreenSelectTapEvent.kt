/*
 * Builds the sale_screen_select_tap event in category home, labelled with screen_name sale_screen,
 * the sale type and the chosen product id.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class SaleScreenSelectTapEvent(
    val saleType: String,
    val productId: String,
) : AnalyticsEvent(category = "home", action = "sale_screen_select_tap", labels = mapOf("screen_name" to "sale_screen", "sale_type" to saleType, "product_id" to productId))

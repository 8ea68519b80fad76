/*
 * Builds the sale_screen_close_tap event, labelled with screen_name sale_screen and the given sale
 * type.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class SaleScreenCloseTapEvent(
    val saleType: String
) : AnalyticsEvent(
    category = "home",
    action = "sale_screen_close_tap",
    labels = mapOf("screen_name" to "sale_screen", "sale_type" to saleType)
)

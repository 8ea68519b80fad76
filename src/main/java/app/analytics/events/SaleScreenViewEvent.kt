/*
 * Builds the sale_screen_view event, labelled with screen_name sale_screen and the given sale
 * type.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class SaleScreenViewEvent(
    val saleType: String,
) : AnalyticsEvent(category = "home", action = "sale_screen_view", labels = mapOf("screen_name" to "sale_screen", "sale_type" to saleType))

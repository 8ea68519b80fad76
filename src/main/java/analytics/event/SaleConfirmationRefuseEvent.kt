/*
 * Analytics event for a refused sale confirmation on the closed-sounds sale screen, labelled with
 * the product id.
 */
package analytics.event

import analytics.AnalyticsEvent

data class SaleConfirmationRefuseEvent(
    val productId: String
) : AnalyticsEvent(
    category = "sounds",
    action = "sale_confirmation_refuse",
    labels = mapOf(
        Pair("screen_name", "sale_screen"),
        Pair("sale_type", "closed_sounds"),
        Pair("product_id", productId)
    )
)

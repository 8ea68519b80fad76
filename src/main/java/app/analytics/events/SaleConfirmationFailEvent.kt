/*
 * Builds the sale_confirmation_fail event in category home, labelled sale_screen with the sale
 * type, product id and failure reason.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class SaleConfirmationFailEvent(
    val saleType: String,
    val productId: String,
    val reason: String
) : AnalyticsEvent(
    category = "home",
    action = "sale_confirmation_fail",
    labels = mapOf("screen_name" to "sale_screen", "sale_type" to saleType, "product_id" to productId, "reason" to reason)
)

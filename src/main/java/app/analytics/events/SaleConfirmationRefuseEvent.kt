/*
 * Builds the sale_confirmation_refuse event, labelled sale_screen with the sale type and product
 * id, and carries no reason label.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class SaleConfirmationRefuseEvent(
    val saleType: String,
    val productId: String
) : AnalyticsEvent(
    category = "home",
    action = "sale_confirmation_refuse",
    labels = mapOf("screen_name" to "sale_screen", "sale_type" to saleType, "product_id" to productId)
)

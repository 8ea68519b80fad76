/*
 * Builds the sale_confirmation_success event, labelled sale_screen with the sale type, product id
 * and revenue forecast; the forecast is passed as a String, like every other label.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class SaleConfirmationSuccessEvent(
    val saleType: String,
    val revenueForecast: String,
    val productId: String
) : AnalyticsEvent(
    category = "home",
    action = "sale_confirmation_success",
    labels = mapOf("screen_name" to "sale_screen", "sale_type" to saleType, "revenue_forecast" to revenueForecast, "product_id" to productId)
)

package app.analytics.events

import analytics.AnalyticsEvent

/**
 * revenueForecast is a String, so any number formatting has to happen before construction.
 */
data class SaleConfirmationSuccessEvent(
    val saleType: String,
    val revenueForecast: String,
    val productId: String
) : AnalyticsEvent(
    eventCategory = "home",
    eventName = "sale_confirmation_success",
    extraParams = mapOf("screen_name" to "sale_screen", "sale_type" to saleType, "revenue_forecast" to revenueForecast, "product_id" to productId)
)

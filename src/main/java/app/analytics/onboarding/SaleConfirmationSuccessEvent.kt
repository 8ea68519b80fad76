/*
 * Reports a confirmed sale on the sale screen, with sale type, product id, revenue forecast and
 * promocode as labels.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

/**
 * The revenue forecast is a String, so the caller must format any number before constructing the
 * event.
 */
data class SaleConfirmationSuccessEvent(
    val saleType: String,
    val productId: String,
    val revenueForecast: String,
    val promocode: String,
) : AnalyticsEvent(
    category = "onboarding",
    action = "sale_confirmation_success",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to saleType,
        "product_id" to productId,
        "revenue_forecast" to revenueForecast,
        "promocode" to promocode,
    )
)

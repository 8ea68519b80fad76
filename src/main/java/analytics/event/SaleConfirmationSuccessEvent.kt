/*
 * Analytics event for a successful closed-sounds sale confirmation; the revenue forecast arrives
 * as a string and goes into the labels unchanged.
 */
package analytics.event

import analytics.AnalyticsEvent

data class SaleConfirmationSuccessEvent(
    val revenueForecast: String,
    val productId: String
) : AnalyticsEvent(
    category = "sounds",
    action = "sale_confirmation_success",
    labels = mapOf(
        Pair("screen_name", "sale_screen"),
        Pair("sale_type", "closed_sounds"),
        Pair("revenue_forecast", revenueForecast),
        Pair("product_id", productId)
    )
)

/*
 * Reports a successful sale confirmation on the closed-sleep sale screen; the revenue forecast and
 * product id pass through unchanged as string labels.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

data class SaleConfirmationSuccessEvent(
    val revenueForecast: String,
    val productId: String
): AnalyticsEvent(
    category = "sleep",
    action = "sale_confirmation_success",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_sleep",
        "revenue_forecast" to revenueForecast,
        "product_id" to productId
    )
)

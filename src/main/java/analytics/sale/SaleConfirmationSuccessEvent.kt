/*
 * Analytics event for a successful closed-moment sale confirmation; the revenue forecast and
 * product id pass through as caller-formatted strings.
 */
package analytics.sale

import analytics.AnalyticsEvent

data class SaleConfirmationSuccessEvent(val revenueForecast: String, val productId: String) : AnalyticsEvent(
    category = "moments",
    action = "sale_confirmation_success",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_moment",
        "revenue_forecast" to revenueForecast,
        "product_id" to productId
    )
)

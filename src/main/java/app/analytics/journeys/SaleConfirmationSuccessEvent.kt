/*
 * Records a successful sale confirmation for a closed journey, with the revenue forecast and the
 * product id sent as string labels; the constructor takes the forecast first and the product id
 * second.
 */
package app.analytics.journeys

import analytics.AnalyticsEvent

data class SaleConfirmationSuccessEvent(val revenueForecast: String, val productId: String) : AnalyticsEvent(
    category = "journeys",
    action = "sale_confirmation_success",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_journey",
        "revenue_forecast" to revenueForecast,
        "product_id" to productId
    )
)

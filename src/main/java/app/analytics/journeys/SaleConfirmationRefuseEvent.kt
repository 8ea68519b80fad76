/*
 * Records a refused sale confirmation on the closed journey sale screen, with the product id as a
 * label.
 */
package app.analytics.journeys

import analytics.AnalyticsEvent

data class SaleConfirmationRefuseEvent(val productId: String) : AnalyticsEvent(
    category = "journeys",
    action = "sale_confirmation_refuse",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_journey",
        "product_id" to productId
    )
)

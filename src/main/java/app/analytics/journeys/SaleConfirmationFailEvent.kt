/*
 * Records a failed sale confirmation for a closed journey, with the product id and the failure
 * reason given by the caller as labels.
 */
package app.analytics.journeys

import analytics.AnalyticsEvent

data class SaleConfirmationFailEvent(val productId: String, val reason: String) : AnalyticsEvent(
    category = "journeys",
    action = "sale_confirmation_fail",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_journey",
        "product_id" to productId,
        "reason" to reason,
    )
)

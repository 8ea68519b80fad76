package journeys

import analytics.AnalyticsEvent

/**
 * Sent when the store's purchase flow starts for the product.
 */
data class SaleControllerStart(
    val sku: String,
) : AnalyticsEvent(
    category = "journeys",
    action = "sale_controller_start",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_journey",
        "product_id" to sku,
    ),
)

package event

import analytics.AnalyticsEvent

/**
 * Sent when the store's purchase flow starts for the product.
 */
data class SaleControllerStartEvent(
    val sku: String,
) : AnalyticsEvent(
    category = "sounds",
    action = "sale_controller_start",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_sounds",
        "product_id" to sku,
    ),
)

package sale

import analytics.AnalyticsEvent

/**
 * Sent when the store's purchase flow starts for the product.
 */
data class SaleControllerStartEvent(
    val sku: String,
) : AnalyticsEvent(
    category = "moments",
    action = "sale_controller_start",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_moment",
        "product_id" to sku,
    ),
)

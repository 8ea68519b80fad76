package journeys

import analytics.AnalyticsEvent

/**
 * Sent when the user tries to buy the product.
 */
data class SaleAttemptEvent(
    val sku: String,
) : AnalyticsEvent(
    category = "journeys",
    action = "sale_attempt",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_journey",
        "product_id" to sku,
    ),
)

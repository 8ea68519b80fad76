package sale

import analytics.AnalyticsEvent

/**
 * Sent when the user tries to buy the product.
 */
data class SaleAttemptEvent(
    val sku: String,
) : AnalyticsEvent(
    category = "moments",
    action = "sale_attempt",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_moment",
        "product_id" to sku,
    ),
)

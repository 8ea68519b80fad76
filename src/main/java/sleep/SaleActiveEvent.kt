package sleep

import analytics.AnalyticsEvent

/**
 * Sent when the purchase is under way; reason is empty when none is given.
 */
data class SaleActiveEvent(
    val sku: String,
    val reason: String,
) : AnalyticsEvent(
    category = "sleep",
    action = "sale_active",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_sleep",
        "product_id" to sku,
        "reason" to reason,
    ),
)

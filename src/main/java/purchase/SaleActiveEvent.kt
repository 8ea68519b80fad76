package purchase

import analytics.AnalyticsEvent

/**
 * Sent when a purchase from a sale screen outside onboarding is under way.
 */
data class SaleActiveEvent(
    val source: String,
    val sku: String,
    val reason: String,
) : AnalyticsEvent(
    category = "purchase",
    action = "sale_active",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to source,
        "product_id" to sku,
        "reason" to reason,
    ),
)

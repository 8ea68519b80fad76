package purchase

import analytics.AnalyticsEvent

/**
 * Sent when the store's purchase flow starts from a sale screen outside onboarding.
 */
data class SaleControllerStartEvent(
    val source: String,
    val sku: String,
) : AnalyticsEvent(
    category = "purchase",
    action = "sale_controller_start",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to source,
        "product_id" to sku,
    ),
)

package purchase

import analytics.AnalyticsEvent

/**
 * Sent when the store confirms a purchase from a sale screen outside onboarding.
 */
data class SaleControllerSuccessEvent(
    val source: String,
    val revenue: String,
    val sku: String,
) : AnalyticsEvent(
    category = "purchase",
    action = "sale_controller_success",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to source,
        "product_id" to sku,
        "revenue" to revenue,
    ),
)

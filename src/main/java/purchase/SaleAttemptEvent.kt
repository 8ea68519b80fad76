package purchase

import analytics.AnalyticsEvent

/**
 * Sent when the user tries to buy from a sale screen outside onboarding.
 */
data class SaleAttemptEvent(
    val source: String,
    val sku: String,
) : AnalyticsEvent(
    category = "purchase",
    action = "sale_attempt",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to source,
        "product_id" to sku,
    ),
)

package app.analytics.onboarding

import analytics.AnalyticsEvent

/**
 * Sent when the user tries to buy from an onboarding sale screen.
 */
data class OnbSaleAttemptEvent(
    val source: String,
    val promocode: String,
    val sku: String,
) : AnalyticsEvent(
    category = "onboarding",
    action = "onb_sale_attempt",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to source,
        "product_id" to sku,
        "promocode" to promocode,
    ),
)

package app.analytics.onboarding

import analytics.AnalyticsEvent

/**
 * Sent when a purchase from an onboarding sale screen is under way.
 */
data class OnbSaleActiveEvent(
    val source: String,
    val promocode: String,
    val sku: String,
    val reason: String,
) : AnalyticsEvent(
    category = "onboarding",
    action = "onb_sale_active",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to source,
        "product_id" to sku,
        "promocode" to promocode,
        "reason" to reason,
    ),
)

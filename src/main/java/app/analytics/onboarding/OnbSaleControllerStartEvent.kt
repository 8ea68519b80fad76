package app.analytics.onboarding

import analytics.AnalyticsEvent

/**
 * Sent when the store's purchase flow starts from an onboarding sale screen.
 */
data class OnbSaleControllerStartEvent(
    val saleType: String,
    val productId: String,
    val promocode: String,
) : AnalyticsEvent(
    category = "onboarding",
    action = "onb_sale_controller_start",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to saleType,
        "product_id" to productId,
        "promocode" to promocode,
    ),
)

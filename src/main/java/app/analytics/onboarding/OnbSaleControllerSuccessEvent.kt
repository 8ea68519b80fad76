package app.analytics.onboarding

import analytics.AnalyticsEvent

/**
 * Sent when the store confirms a purchase from an onboarding sale screen.
 */
data class OnbSaleControllerSuccessEvent(
    val source: String,
    val sku: String,
    val revenue: String,
    val promocode: String,
) : AnalyticsEvent(
    category = "onboarding",
    action = "onb_sale_controller_success",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to source,
        "product_id" to sku,
        "revenue" to revenue,
        "promocode" to promocode,
    ),
)

package sale

import analytics.AnalyticsEvent

/**
 * Sent when the store confirms the purchase, with the expected revenue as text.
 */
data class SaleControllerSuccessEvent(
    val revenue: String,
    val sku: String,
) : AnalyticsEvent(
    category = "moments",
    action = "sale_controller_success",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_moment",
        "product_id" to sku,
        "revenue" to revenue,
    ),
)

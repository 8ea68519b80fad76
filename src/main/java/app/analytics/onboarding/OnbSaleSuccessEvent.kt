/*
 * Builds the onboarding sale-success event, whose parameter map fixes screen_name to sale_screen
 * and carries saleType and productId.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class OnbSaleSuccessEvent(
    val saleType:  String,
    val productId: String,
) : AnalyticsEvent(
    "onboarding",
    "onb_sale_success",
    mapOf(
        "screen_name" to "sale_screen",
        "sale_type"   to saleType,
        "product_id"  to productId,
    ),
)

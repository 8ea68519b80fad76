/*
 * Analytics event for a refused purchase confirmation on the sale screen for a closed moment,
 * labelled with the product id.
 */
package analytics.sale

import analytics.AnalyticsEvent

data class SaleConfirmationRefuseEvent(val productId: String) : AnalyticsEvent(
    category = "moments",
    action = "sale_confirmation_refuse",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_moment",
        "product_id" to productId
    )
)

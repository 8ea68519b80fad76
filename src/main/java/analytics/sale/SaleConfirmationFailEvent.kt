/*
 * Analytics event for a failed sale-screen purchase confirmation of a closed moment, with the
 * product id and the failure reason.
 */
package analytics.sale

import analytics.AnalyticsEvent

data class SaleConfirmationFailEvent(val productId: String, val reason: String) : AnalyticsEvent(
    category = "moments",
    action = "sale_confirmation_fail",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_moment",
        "product_id" to productId,
        "reason" to reason
    )
)

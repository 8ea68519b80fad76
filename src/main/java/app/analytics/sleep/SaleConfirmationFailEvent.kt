/*
 * Reports a failed sale confirmation on the closed-sleep sale screen, with the product id and
 * failure reason as labels.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

data class SaleConfirmationFailEvent(
    val productId: String,
    val reason: String
): AnalyticsEvent(
    category = "sleep",
    action = "sale_confirmation_fail",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_sleep",
        "product_id" to productId,
        "reason" to reason
    )
)

/*
 * Reports that a sale confirmation on the closed-sleep sale screen was refused, labelled with the
 * product id.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

data class SaleConfirmationRefuseEvent(
    val productId: String
): AnalyticsEvent(
    category = "sleep",
    action = "sale_confirmation_refuse",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_sleep",
        "product_id" to productId
    )
)

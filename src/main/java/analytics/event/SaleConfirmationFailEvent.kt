/*
 * Analytics event for a failed closed-sounds sale confirmation, labelled with the product id and
 * the failure reason exactly as the caller passes them.
 */
package analytics.event

import analytics.AnalyticsEvent

data class SaleConfirmationFailEvent(
    val productId: String,
    val reason: String
) : AnalyticsEvent(
    category = "sounds",
    action = "sale_confirmation_fail",
    labels = mapOf(
        Pair("screen_name", "sale_screen"),
        Pair("sale_type", "closed_sounds"),
        Pair("product_id", productId),
        Pair("reason", reason)
    )
)

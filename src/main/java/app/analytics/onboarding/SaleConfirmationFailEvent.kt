/*
 * Reports a failed sale confirmation on the sale screen, passing sale type, product id, promocode
 * and failure reason into labels unchanged.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

/**
 * All four fields are non-null strings, so an absent promocode still has to be passed as some
 * string value.
 */
data class SaleConfirmationFailEvent(
    val saleType: String,
    val productId: String,
    val promocode: String,
    val reason: String,
) : AnalyticsEvent(
    category = "onboarding",
    action = "sale_confirmation_fail",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to saleType,
        "product_id" to productId,
        "promocode" to promocode,
        "reason" to reason,
    )
)

/*
 * Reports a refused sale confirmation on the sale screen, with sale type, promocode and product id
 * as labels.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

/**
 * The constructor takes promocode before product id, unlike the fail and success events, so named
 * arguments avoid swapped labels.
 */
data class SaleConfirmationRefuseEvent(
    val saleType: String,
    val promocode: String,
    val productId: String,
) : AnalyticsEvent(
    category = "onboarding",
    action = "sale_confirmation_refuse",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to saleType,
        "promocode" to promocode,
        "product_id" to productId,
    )
)

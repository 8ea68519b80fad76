/*
 * View of the sale screen, labelled with sale type and promocode, which are the same labels the
 * close tap carries.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class SaleScreenViewEvent(
    val saleType: String,
    val promocode: String,
) : AnalyticsEvent(
    category = "onboarding",
    action = "sale_screen_view",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to saleType,
        "promocode" to promocode,
    )
)

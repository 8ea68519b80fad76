/*
 * Close tap on the sale screen, labelled with sale type and promocode, while the screen label is
 * fixed.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class SaleScreenCloseTapEvent(
    val saleType: String,
    val promocode: String,
) : AnalyticsEvent(
    category = "onboarding",
    action = "sale_screen_close_tap",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to saleType,
        "promocode" to promocode,
    )
)

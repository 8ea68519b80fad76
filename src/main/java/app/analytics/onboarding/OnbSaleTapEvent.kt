package app.analytics.onboarding

import analytics.AnalyticsEvent

/**
 * Sent when the purchase button of an onboarding sale screen is tapped.
 */
data class OnbSaleTapEvent(
    val saleType: String,
    val promocode: String,
) : AnalyticsEvent(
    category = "onboarding",
    action = "onb_sale_tap",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to saleType,
        "promocode" to promocode,
    ),
)

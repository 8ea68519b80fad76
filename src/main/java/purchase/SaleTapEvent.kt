package purchase

import analytics.AnalyticsEvent

/**
 * Sent when the purchase button of a sale screen outside onboarding is tapped.
 */
data class SaleTapEvent(
    val source: String,
) : AnalyticsEvent(
    category = "purchase",
    action = "sale_tap",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to source,
    ),
)

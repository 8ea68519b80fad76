package analytics.event

import analytics.AnalyticsEvent

/**
 * Only productId and reason vary; sale_type is fixed to closed_sounds.
 */
data class SaleConfirmationFailEvent(
    val productId: String,
    val reason: String
) : AnalyticsEvent(
    screen = "sounds",
    name = "sale_confirmation_fail",
    params = mapOf(
        Pair("screen_name", "sale_screen"),
        Pair("sale_type", "closed_sounds"),
        Pair("product_id", productId),
        Pair("reason", reason)
    )
)

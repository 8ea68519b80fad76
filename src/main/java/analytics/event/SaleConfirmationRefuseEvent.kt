package analytics.event

import analytics.AnalyticsEvent

/**
 * Same fixed sale params as the fail event, minus reason.
 */
data class SaleConfirmationRefuseEvent(
    val productId: String
) : AnalyticsEvent(
    screen = "sounds",
    name = "sale_confirmation_refuse",
    params = mapOf(
        Pair("screen_name", "sale_screen"),
        Pair("sale_type", "closed_sounds"),
        Pair("product_id", productId)
    )
)

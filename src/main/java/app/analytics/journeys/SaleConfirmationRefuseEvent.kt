package app.analytics.journeys

import analytics.AnalyticsEvent

/**
 * Carries only productId, with no reason, unlike SaleConfirmationFailEvent.
 */
data class SaleConfirmationRefuseEvent(val productId: String) : AnalyticsEvent(
    category = "journeys",
    name = "sale_confirmation_refuse",
    properties = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_journey",
        "product_id" to productId
    )
)

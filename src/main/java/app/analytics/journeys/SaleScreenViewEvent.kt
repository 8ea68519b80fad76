/*
 * Singleton event for viewing the sale screen, always labelled with the closed journey sale type.
 */
package app.analytics.journeys

import analytics.AnalyticsEvent

object SaleScreenViewEvent : AnalyticsEvent(
    category = "journeys",
    action = "sale_screen_view",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_journey"
    )
)

/*
 * Singleton event for closing the sale screen, with labels that mark the closed journey sale type.
 */
package app.analytics.journeys

import analytics.AnalyticsEvent

object SaleScreenCloseTapEvent : AnalyticsEvent(
    category = "journeys",
    action = "sale_screen_close_tap",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_journey"
    )
)

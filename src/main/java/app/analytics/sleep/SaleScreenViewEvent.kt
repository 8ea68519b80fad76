/*
 * Singleton event for viewing the closed-sleep sale screen, with fixed labels and no parameters.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

object SaleScreenViewEvent: AnalyticsEvent(
    category = "sleep",
    action = "sale_screen_view",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_sleep"
    )
)

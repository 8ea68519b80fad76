/*
 * Singleton event for tapping close on the closed-sleep sale screen; its labels never change.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

object SaleScreenCloseTapEvent: AnalyticsEvent(
    category = "sleep",
    action = "sale_screen_close_tap",
    labels = mapOf(
        "screen_name" to "sale_screen",
        "sale_type" to "closed_sleep"
    )
)

/*
 * A single shared gift_close_tap event that takes no parameters and carries a fixed home_screen
 * label.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object GiftCloseTapEvent : AnalyticsEvent(
    category = "home",
    action = "gift_close_tap",
    labels = mapOf(
        "screen_name" to "home_screen"
    )
)

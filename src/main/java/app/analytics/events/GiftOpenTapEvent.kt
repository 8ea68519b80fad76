/*
 * Singleton analytics event for a gift-open tap, always reporting screen_name home_screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object GiftOpenTapEvent : AnalyticsEvent(
    "home",
    "gift_open_tap",
    mapOf(
        "screen_name" to "home_screen",
    )
)

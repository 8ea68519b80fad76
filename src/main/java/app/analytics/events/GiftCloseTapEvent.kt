package app.analytics.events

import analytics.AnalyticsEvent

/**
 * A singleton like GiftBannerTapEvent, so the same fixed parameters are sent each time.
 */
object GiftCloseTapEvent : AnalyticsEvent(
    eventCategory = "home",
    eventName = "gift_close_tap",
    extraParams = mapOf(
        "screen_name" to "home_screen"
    )
)

package app.analytics.events

import analytics.AnalyticsEvent

/**
 * An object because nothing varies, so every tap sends identical parameters.
 */
object GiftBannerTapEvent : AnalyticsEvent(
    eventCategory = "home",
    eventName = "gift_banner_tap",
    extraParams = mapOf(
        "screen_name" to "home_screen"
    )
)

package app.promo

import analytics.AnalyticsEvent

/**
 * Fixed event with constant properties; every send is identical.
 */
object B2bLimitReachedViewEvent : AnalyticsEvent(
    category = "for_me",
    event = "b2b_limit_reached_view",
    properties = mapOf(
        "screen_name" to "home_screen"
    )
)

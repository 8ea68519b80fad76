/*
 * A fixed analytics event with category for_me and the screen_name label home_screen.
 */
package app.promo

import analytics.AnalyticsEvent

object B2bLimitReachedViewEvent : AnalyticsEvent(
    category = "for_me",
    action = "b2b_limit_reached_view",
    labels = mapOf(
        "screen_name" to "home_screen"
    )
)

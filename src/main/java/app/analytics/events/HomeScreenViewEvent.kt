/*
 * Singleton event for a home screen view, with fixed screen_name home_screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object HomeScreenViewEvent : AnalyticsEvent(
    "home",
    "home_screen_view",
    mapOf(
        "screen_name" to "home_screen",
    )
)

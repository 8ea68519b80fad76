/*
 * Singleton screen-view event with screen_name fixed to promocode_screen.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

object PromocodeScreenViewEvent : AnalyticsEvent(
    "onboarding",
    "promocode_screen_view",
    mapOf("screen_name" to "promocode_screen"),
)

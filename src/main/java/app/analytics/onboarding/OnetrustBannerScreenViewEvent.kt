/*
 * Singleton event with one fixed parameter, screen_name set to onetrust_banner.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

object OnetrustBannerScreenViewEvent : AnalyticsEvent(
    "onboarding",
    "onetrust_banner_screen_view",
    mapOf("screen_name" to "onetrust_banner"),
)

/*
 * Singleton screen-view event that shares the onetrust_preference_center screen_name with the
 * close-tap event.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

object OnetrustPreferenceCenterScreenViewEvent : AnalyticsEvent(
    "onboarding",
    "onetrust_preference_center_screen_view",
    mapOf("screen_name" to "onetrust_preference_center"),
)

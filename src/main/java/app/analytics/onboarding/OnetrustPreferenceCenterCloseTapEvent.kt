/*
 * Singleton close-tap event whose only parameter is screen_name, fixed to
 * onetrust_preference_center.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

object OnetrustPreferenceCenterCloseTapEvent : AnalyticsEvent(
    "onboarding",
    "onetrust_preference_center_close_tap",
    mapOf("screen_name" to "onetrust_preference_center"),
)

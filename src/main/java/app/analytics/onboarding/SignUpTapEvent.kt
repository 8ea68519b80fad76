/*
 * Singleton sign-up tap event with screen_name fixed to log_in_with_email.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

object SignUpTapEvent : AnalyticsEvent(
    "onboarding",
    "sign_up_tap",
    mapOf("screen_name" to "log_in_with_email"),
)

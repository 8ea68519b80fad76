/*
 * Singleton screen-view event with screen_name fixed to sign_up_with_email.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

object SignUpWithEmailScreenViewEvent : AnalyticsEvent(
    "onboarding",
    "sign_up_with_email_screen_view",
    mapOf("screen_name" to "sign_up_with_email"),
)

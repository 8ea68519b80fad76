/*
 * Singleton resend event with screen_name fixed to email_sent.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

object ResendPasswordEvent : AnalyticsEvent(
    "onboarding",
    "resend_password",
    mapOf("screen_name" to "email_sent"),
)

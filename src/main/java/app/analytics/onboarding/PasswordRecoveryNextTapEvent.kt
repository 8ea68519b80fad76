/*
 * Singleton next-tap event with screen_name fixed to password_recovery.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

object PasswordRecoveryNextTapEvent : AnalyticsEvent(
    "onboarding",
    "password_recovery_next_tap",
    mapOf("screen_name" to "password_recovery"),
)

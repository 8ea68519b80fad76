/*
 * Singleton screen-view event whose map holds only screen_name, set to password_recovery.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

object PasswordRecoveryScreenViewEvent : AnalyticsEvent(
    "onboarding",
    "password_recovery_screen_view",
    mapOf("screen_name" to "password_recovery"),
)

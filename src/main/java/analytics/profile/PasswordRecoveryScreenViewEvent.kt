/*
 * Fixed profile event recording a view of the password_recovery screen.
 */
package analytics.profile

import analytics.AnalyticsEvent

object PasswordRecoveryScreenViewEvent : AnalyticsEvent(
    category = "profile",
    action = "password_recovery_screen_view",
    labels = mapOf(
        "screen_name" to "password_recovery"
    )
)

/*
 * Fixed profile event for the next tap on the password_recovery screen.
 */
package analytics.profile

import analytics.AnalyticsEvent

object PasswordRecoveryNextTapEvent : AnalyticsEvent(
    category = "profile",
    action = "password_recovery_next_tap",
    labels = mapOf(
        "screen_name" to "password_recovery"
    )
)

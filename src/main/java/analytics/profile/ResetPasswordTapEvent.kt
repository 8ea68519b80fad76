/*
 * Records a reset-password tap; screen_name defaults to log_in_with_email, and callers may pass
 * another value to override it.
 */
package analytics.profile

import analytics.AnalyticsEvent

data class ResetPasswordTapEvent(
    val screenName: String = "log_in_with_email"
) : AnalyticsEvent(
    category = "profile",
    action = "reset_password_tap",
    labels = mapOf(
        "screen_name" to screenName,
    )
)

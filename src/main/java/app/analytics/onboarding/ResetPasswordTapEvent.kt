/*
 * Records a reset-password tap, where screenName defaults to log_in_with_email when the caller
 * omits it.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class ResetPasswordTapEvent(
    val screenName: String = "log_in_with_email",
) : AnalyticsEvent(
    "onboarding",
    "reset_password_tap",
    mapOf("screen_name" to screenName),
)

/*
 * Records a successful recovery send, using whatever screenName the caller passes as screen_name.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class PasswordRecoverySentSuccessEvent(
    val screenName: String,
) : AnalyticsEvent(
    "onboarding",
    "password_recovery_sent_success",
    mapOf("screen_name" to screenName),
)

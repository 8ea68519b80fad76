/*
 * Records a failed recovery send, putting the caller's screenName and reason strings straight into
 * its parameters.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class PasswordRecoverySentFailEvent(
    val screenName: String,
    val reason:     String,
) : AnalyticsEvent(
    "onboarding",
    "password_recovery_sent_fail",
    mapOf(
        "screen_name" to screenName,
        "reason"      to reason,
    ),
)

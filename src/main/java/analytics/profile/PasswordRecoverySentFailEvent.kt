/*
 * Profile event for a failed password recovery send; unlike the fixed-screen events, the caller
 * supplies both screen_name and reason.
 */
package analytics.profile

import analytics.AnalyticsEvent

data class PasswordRecoverySentFailEvent(
    val screenName: String,
    val reason: String
) : AnalyticsEvent(
    category   = "profile",
    action     = "password_recovery_sent_fail",
    labels = mapOf(
        "screen_name" to screenName,
        "reason"      to reason
    )
)

/*
 * Successful password recovery send event; the caller supplies the screen_name label.
 */
package analytics.profile

import analytics.AnalyticsEvent

data class PasswordRecoverySentSuccessEvent(val screenName: String) : AnalyticsEvent(
    category   = "profile",
    action     = "password_recovery_sent_success",
    labels = mapOf("screen_name" to screenName)
)

/*
 * Parameterless singleton event for resending the password, with a fixed email_sent screen label.
 */
package analytics.profile

import analytics.AnalyticsEvent

object ResendPasswordEvent : AnalyticsEvent(
    category = "profile",
    action = "resend_password",
    labels = mapOf(
        "screen_name" to "email_sent",
    )
)

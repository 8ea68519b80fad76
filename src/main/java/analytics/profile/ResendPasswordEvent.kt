package analytics.profile

import analytics.AnalyticsEvent

/**
 * Parameterless singleton; screen_name is always email_sent.
 */
object ResendPasswordEvent : AnalyticsEvent(
    category = "profile",
    name = "resend_password",
    properties = mapOf(
        "screen_name" to "email_sent",
    )
)

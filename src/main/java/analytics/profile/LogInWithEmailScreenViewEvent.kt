/*
 * Argument-free profile event recording a view of the log_in_with_email screen.
 */
package analytics.profile

import analytics.AnalyticsEvent

object LogInWithEmailScreenViewEvent : AnalyticsEvent(
    category = "profile",
    action = "log_in_with_email_screen_view",
    labels = mapOf(
        "screen_name" to "log_in_with_email"
    )
)

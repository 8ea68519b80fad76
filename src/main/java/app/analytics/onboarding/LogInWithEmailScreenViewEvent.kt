/*
 * Screen-view event for email log-in, where the screen label defaults to the log-in screen but a
 * caller may override it.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class LogInWithEmailScreenViewEvent(
    val screenName: String = "log_in_with_email",
) : AnalyticsEvent(
    category = "onboarding",
    action = "log_in_with_email_screen_view",
    labels = mapOf(
        "screen_name" to screenName,
    )
)

/*
 * A single shared log-in tap event whose screen label is fixed rather than passed in.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

object LogInTapEvent : AnalyticsEvent(
    category = "onboarding",
    action = "log_in_tap",
    labels = mapOf(
        "screen_name" to "sign_up_with_email",
    )
)

/*
 * Fixed profile analytics event for a log-in tap on the profile screen.
 */
package analytics.profile

import analytics.AnalyticsEvent

object LogInTapEvent : AnalyticsEvent(
    category = "profile",
    action = "log_in_tap",
    labels = mapOf(
        "screen_name" to "profile_screen"
    )
)

/*
 * Fixed profile event for the logout tap on the profile screen.
 */
package analytics.profile

import analytics.AnalyticsEvent

object ProfileLogoutTapEvent : AnalyticsEvent(
    category = "profile",
    action = "profile_logout_tap",
    labels = mapOf(
        "screen_name" to "profile_screen"
    )
)

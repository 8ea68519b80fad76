/*
 * Fixed profile event for closing the profile screen, sent as a single shared instance.
 */
package analytics.profile

import analytics.AnalyticsEvent

object ProfileCloseTapEvent : AnalyticsEvent(
    category = "profile",
    action = "profile_close_tap",
    labels = mapOf(
        "screen_name" to "profile_screen"
    )
)

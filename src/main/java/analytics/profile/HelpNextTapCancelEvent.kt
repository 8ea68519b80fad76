/*
 * Fixed profile event whose labels tie the profile screen to the cancel_subscription topic.
 */
package analytics.profile

import analytics.AnalyticsEvent

object HelpNextTapCancelEvent : AnalyticsEvent(
    category = "profile",
    action = "help_next_tap_cancel",
    labels = mapOf(
        "screen_name" to "profile_screen",
        "topic" to "cancel_subscription"
    )
)

/*
 * Fixed profile event for tapping manage shortcuts on the profile screen.
 */
package analytics.profile

import analytics.AnalyticsEvent

object ManageShortcutsTapEvent : AnalyticsEvent(
    category = "profile",
    action = "manage_shortcuts_tap",
    labels = mapOf(
        "screen_name" to "profile_screen"
    )
)

/*
 * A parameterless singleton event for profile screen views, so every use carries the same labels.
 */
package analytics.profile

import analytics.AnalyticsEvent

object ProfileScreenViewEvent : AnalyticsEvent(
    category = "profile",
    action = "profile_screen_view",
    labels = mapOf(
        "screen_name" to "profile_screen",
    )
)

/*
 * Fixed profile event for tapping manage personal data on the profile screen.
 */
package analytics.profile

import analytics.AnalyticsEvent

object ManagePersonalDataTapEvent : AnalyticsEvent(
    category = "profile",
    action = "manage_personal_data_tap",
    labels = mapOf(
        "screen_name" to "profile_screen"
    )
)

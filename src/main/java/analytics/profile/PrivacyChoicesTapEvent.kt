/*
 * Fixed profile event for tapping privacy choices on the profile screen.
 */
package analytics.profile

import analytics.AnalyticsEvent

object PrivacyChoicesTapEvent : AnalyticsEvent(
    category = "profile",
    action = "privacy_choices_tap",
    labels = mapOf(
        "screen_name" to "profile_screen"
    )
)

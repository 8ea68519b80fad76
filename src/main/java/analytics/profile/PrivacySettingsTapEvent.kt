/*
 * Fixed profile event for the privacy settings tap; its action is e_privacy_settings_tap.
 */
package analytics.profile

import analytics.AnalyticsEvent

object PrivacySettingsTapEvent : AnalyticsEvent(
    category = "profile",
    action = "e_privacy_settings_tap",
    labels = mapOf(
        "screen_name" to "profile_screen"
    )
)

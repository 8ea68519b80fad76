/*
 * Profile event for viewing the privacy_choices screen, with the caller's state string as a label.
 */
package analytics.profile

import analytics.AnalyticsEvent

data class PrivacyChoicesScreenViewEvent(
    val state: String
) : AnalyticsEvent(
    category = "profile",
    action = "privacy_choices_screen_view",
    labels = mapOf(
        "screen_name" to "privacy_choices",
        "state" to state
    )
)

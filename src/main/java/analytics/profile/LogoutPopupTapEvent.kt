/*
 * Profile event for a tap in the logout popup, labelled with the caller's result string.
 */
package analytics.profile

import analytics.AnalyticsEvent

data class LogoutPopupTapEvent(
    val result: String
) : AnalyticsEvent(
    category = "profile",
    action = "logout_popup_tap",
    labels = mapOf(
        "screen_name" to "profile_screen",
        "result" to result
    )
)

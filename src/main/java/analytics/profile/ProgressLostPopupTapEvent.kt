/*
 * Records the result of a tap on the progress-lost popup, with screen_name fixed to
 * profile_screen.
 */
package analytics.profile

import analytics.AnalyticsEvent

data class ProgressLostPopupTapEvent(
    val result: String
) : AnalyticsEvent(
    category = "profile",
    action = "progress_lost_popup_tap",
    labels = mapOf(
        "screen_name" to "profile_screen",
        "result" to result,
    )
)

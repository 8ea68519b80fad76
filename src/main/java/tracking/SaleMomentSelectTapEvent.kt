package tracking

import analytics.AnalyticsEvent

/**
 * A moment picked on the moments list (the singles screen).
 */
data class SaleMomentSelectTapEvent(val momentName: String) : AnalyticsEvent(
    category = "moments",
    action = "moment_select_tap",
    labels = mapOf(
        "screen_name" to "moments_list",
        "moment_name" to momentName
    )
)

/*
 * Moments-category analytics event for a close tap, labelled with the moment name and the
 * caller-formatted time from start.
 */
package analytics.sale

import analytics.AnalyticsEvent

data class MomentCloseTapEvent(val momentName: String, val timeFromStart: String) : AnalyticsEvent(
    category = "moments",
    action = "moment_close_tap",
    labels = mapOf(
        "screen_name" to "moment",
        "moment_name" to momentName,
        "time_from_start" to timeFromStart,
    )
)

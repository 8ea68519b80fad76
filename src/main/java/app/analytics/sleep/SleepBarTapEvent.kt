package app.analytics.sleep

import app.analytics.AnalyticsEvent

/**
 * Unlike the other sleep events here, args carry no screen_name, only count.
 */
data class SleepBarTapEvent(
    val count: String
): AnalyticsEvent(
    category = "sleep",
    event = "sleep_bar_tap",
    args = mapOf(
        "count" to count
    )
)

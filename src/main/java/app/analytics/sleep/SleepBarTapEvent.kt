/*
 * Reports a sleep bar tap with only a count label, passed as text.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

data class SleepBarTapEvent(
    val count: String
): AnalyticsEvent(
    category = "sleep",
    action = "sleep_bar_tap",
    labels = mapOf(
        "count" to count
    )
)

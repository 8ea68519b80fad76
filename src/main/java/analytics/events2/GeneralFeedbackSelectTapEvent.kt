/*
 * Builds a "general_feedback_select_tap" event; the result string is its one variable label beside
 * the "general_feedback" screen name.
 */
package analytics.events2

import analytics.AnalyticsEvent

data class GeneralFeedbackSelectTapEvent(
    val result: String,
) : AnalyticsEvent(
    category = "breath",
    action = "general_feedback_select_tap",
    labels = mapOf(
        "screen_name" to "general_feedback",
        "result" to result
    )
)

/*
 * Profile analytics event for a general feedback selection, labelled with the caller-supplied
 * result string.
 */
package analytics.profile

import analytics.AnalyticsEvent

data class GeneralFeedbackSelectTapEvent(
    val result: String
) : AnalyticsEvent(
    category = "profile",
    action = "general_feedback_select_tap",
    labels = mapOf(
        "screen_name" to "general_feedback",
        "result" to result
    )
)

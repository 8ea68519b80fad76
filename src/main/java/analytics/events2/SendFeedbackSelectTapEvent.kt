/*
 * Builds a "send_feedback_select_tap" event whose result and text strings are labelled as passed,
 * under the "feedback_app" screen name.
 */
package analytics.events2

import analytics.AnalyticsEvent

data class SendFeedbackSelectTapEvent(
    val result: String,
    val text: String,
) : AnalyticsEvent(
    category = "breath",
    action = "send_feedback_select_tap",
    labels = mapOf(
        "screen_name" to "feedback_app",
        "result" to result,
        "text" to text
    )
)

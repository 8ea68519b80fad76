/*
 * Records a feedback selection on the feedback_app screen, placing both result and text unchanged
 * into the labels.
 */
package analytics.profile

import analytics.AnalyticsEvent

data class SendFeedbackSelectTapEvent(
    val result: String,
    val text: String,
) : AnalyticsEvent(
    category = "profile",
    action = "send_feedback_select_tap",
    labels = mapOf(
        "screen_name" to "feedback_app",
        "result" to result,
        "text" to text,
    )
)

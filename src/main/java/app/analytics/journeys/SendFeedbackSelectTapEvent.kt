/*
 * Records a select tap on the feedback_app screen, with both the chosen result and the given text
 * sent as labels.
 */
package app.analytics.journeys

import analytics.AnalyticsEvent

data class SendFeedbackSelectTapEvent(val result: String, val text: String) : AnalyticsEvent(
    category = "journeys",
    action = "send_feedback_select_tap",
    labels = mapOf(
        "screen_name" to "feedback_app",
        "result" to result,
        "text" to text
    )
)

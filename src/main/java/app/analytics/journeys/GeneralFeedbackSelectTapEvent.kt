/*
 * Records a tap that picks a result on the general feedback screen, and passes that result on as a
 * label.
 */
package app.analytics.journeys

import analytics.AnalyticsEvent

data class GeneralFeedbackSelectTapEvent(val result: String) : AnalyticsEvent(
    category = "journeys",
    action = "general_feedback_select_tap",
    labels = mapOf(
        "screen_name" to "general_feedback",
        "result" to result
    )
)

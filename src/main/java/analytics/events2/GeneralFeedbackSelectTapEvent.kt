package analytics.events2

import analytics.AnalyticsEvent

/**
 * module is breath even though screen_name is general_feedback.
 */
data class GeneralFeedbackSelectTapEvent(
    val result: String,
) : AnalyticsEvent(
    module = "breath",
    name = "general_feedback_select_tap",
    params = mapOf(
        "screen_name" to "general_feedback",
        "result" to result
    )
)

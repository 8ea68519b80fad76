package analytics.events2

import analytics.AnalyticsEvent

/**
 * A singleton view event that shares screen_name with GeneralFeedbackSelectTapEvent.
 */
object GeneralFeedbackViewEvent : AnalyticsEvent(
    module = "breath",
    name = "general_feedback_view",
    params = mapOf("screen_name" to "general_feedback")
)

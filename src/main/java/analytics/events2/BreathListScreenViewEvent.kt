package analytics.events2

import analytics.AnalyticsEvent

/**
 * Its screen_name matches the breath_list value used by BreathSelectTapEvent.
 */
object BreathListScreenViewEvent : AnalyticsEvent(
    module = "breath",
    name = "breath_list_screen_view",
    params = mapOf("screen_name" to "breath_list")
)

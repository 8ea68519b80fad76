/*
 * Defines a constant event for the breath list view; with no inputs, one shared instance serves
 * every use.
 */
package analytics.events2

import analytics.AnalyticsEvent

object BreathListScreenViewEvent : AnalyticsEvent(
    category = "breath",
    action = "breath_list_screen_view",
    labels = mapOf("screen_name" to "breath_list")
)

/*
 * Builds the forme_plan_bar_tap event, whose only label is the count string passed in, with no
 * screen_name.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class FormePlanBarTapEvent(
    val count: String
) : AnalyticsEvent(
    category = "home",
    action = "forme_plan_bar_tap",
    labels = mapOf("count" to count)
)

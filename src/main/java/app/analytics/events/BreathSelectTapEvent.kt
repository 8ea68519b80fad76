/*
 * Builds the breath_select_tap event from a breath name, with screen name and plan time defaulting
 * to home_screen and morning unless the caller passes others.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class BreathSelectTapEvent(
    val screenName: String = "home_screen",
    val breathName: String,
    val planTime: String = "morning"
) : AnalyticsEvent(
    category = "home",
    action = "breath_select_tap",
    labels = mapOf(
        "screen_name" to screenName,
        "breath_name" to breathName,
        "plan_time" to planTime
    )
)

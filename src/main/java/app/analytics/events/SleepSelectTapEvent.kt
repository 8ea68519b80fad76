/*
 * Event for picking a sleep item on the home screen; planTime is "evening" unless the caller
 * passes another value.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class SleepSelectTapEvent(
    val sleepName: String,
    val planTime: String = "evening",
) : AnalyticsEvent(
    "home", "sleep_select_tap", mapOf(
        "screen_name" to "home_screen",
        "sleep_name" to sleepName,
        "plan_time" to planTime,
    )
)

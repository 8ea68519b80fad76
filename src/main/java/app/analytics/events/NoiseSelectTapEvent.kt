/*
 * Builds the noise_select_tap event from a noise name, with plan time defaulting to evening and
 * screen_name fixed at home_screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class NoiseSelectTapEvent(
    val noiseName: String,
    val planTime: String = "evening"
) : AnalyticsEvent(
    category = "home",
    action = "noise_select_tap",
    labels = mapOf(
        "screen_name" to "home_screen",
        "noise_name" to noiseName,
        "plan_time" to planTime
    )
)

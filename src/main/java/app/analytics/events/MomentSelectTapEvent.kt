/*
 * Builds the home-category analytics event for selecting a moment on the home screen, labelled
 * with moment name and plan time.
 */
package app.analytics.events

import analytics.AnalyticsEvent

/**
 * If planTime is omitted, it is "day", not the "morning" default that the article events use.
 */
data class MomentSelectTapEvent(
    val momentName: String,
    val planTime: String = "day",
) : AnalyticsEvent(
        category = "home",
        // moment_select_tap
        action = "moment_select_tap",
        labels =
            mapOf(
                // home_screen
                "screen_name" to "home_screen",
                "moment_name" to momentName,
                "plan_time" to planTime,
            ),
    )

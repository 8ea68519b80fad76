package app.analytics.events

import p6.AnalyticsEvent

/**
 * Unlike the article events, planTime defaults to "day" rather than "morning" when omitted.
 */
data class MomentSelectTapEvent(
    val momentName: String,
    val planTime: String = "day",
) : AnalyticsEvent(
        module = "home",
        // moment_select_tap
        name = "moment_select_tap",
        params =
            mapOf(
                // home_screen
                "screen_name" to "home_screen",
                "moment_name" to momentName,
                "plan_time" to planTime,
            ),
    )

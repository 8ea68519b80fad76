/*
 * Builds the home-category analytics event for a Lannorix card tap, carrying four caller-supplied
 * labels plus a fixed home_screen name.
 */
package app.analytics.events

import analytics.AnalyticsEvent

/**
 * None of the four parameters has a default, so every label must be supplied. Values are stored
 * exactly as passed.
 */
data class LannorixCardTapEvent(
    val flowTopic: String,
    val courseTitle: String,
    val courseVersion: String,
    val cardType: String,
) : AnalyticsEvent(
        category = "home",
        action = "lannorix_card_tap",
        labels =
            mapOf(
                "flow_topic" to flowTopic,
                "course_title" to courseTitle,
                "course_version" to courseVersion,
                "card_type" to cardType,
                "screen_name" to "home_screen",
            ),
    )

/*
 * Describes a card tap on the discover screen, passing all four caller strings straight into the
 * label map beside a fixed screen name.
 */
package app.discover.events

import analytics.AnalyticsEvent

data class LannorixCardTapEvent(
    val flowTopic: String,
    val courseTitle: String,
    val courseVersion: String,
    val offlineMode: String
): AnalyticsEvent(
    category = "discover",
    action = "lannorix_card_tap",
    labels = mapOf(
        "flow_topic" to flowTopic,
        "course_title" to courseTitle,
        "course_version" to courseVersion,
        "screen_name" to "discover_screen",
        "offline_mode" to offlineMode
    )
)

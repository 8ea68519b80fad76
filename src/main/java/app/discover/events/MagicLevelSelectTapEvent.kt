/*
 * Describes a level selection on the rainbow screen, where the caller's result string becomes the
 * result label.
 */
package app.discover.events

import analytics.AnalyticsEvent

data class MagicLevelSelectTapEvent(
    val result: String
): AnalyticsEvent(
    category = "discover",
    action = "magic_level_select_tap",
    labels = mapOf(
        "screen_name" to "rainbow_screen",
        "result" to result
    )
)

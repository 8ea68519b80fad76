/*
 * Describes choosing a moment on the discover screen, labelled with the chosen moment's name.
 */
package app.discover.events

import analytics.AnalyticsEvent

data class MomentSelectTapEvent(
    val momentName: String
): AnalyticsEvent(
    category = "discover",
    action = "moment_select_tap",
    labels = mapOf(
        "screen_name" to "discover_screen",
        "moment_name" to momentName
    )
)

/*
 * Describes opening the rainbow from the discover screen, recording the caller's offline mode
 * string as a label.
 */
package app.discover.events

import analytics.AnalyticsEvent

data class RainbowOpenTapEvent(
    val offlineMode: String
): AnalyticsEvent(
    category = "discover",
    action = "rainbow_open_tap",
    labels = mapOf(
        "screen_name" to "discover_screen",
        "offline_mode" to offlineMode
    )
)

/*
 * Describes a discover screen view, passing the caller's offline mode string through unchanged as
 * a label.
 */
package app.discover.events

import analytics.AnalyticsEvent

data class DiscoverScreenViewEvent(
    val offlineMode: String
): AnalyticsEvent(
    category = "discover",
    action = "discover_screen_view",
    labels = mapOf(
        "screen_name" to "discover_screen",
        "offline_mode" to offlineMode
    )
)

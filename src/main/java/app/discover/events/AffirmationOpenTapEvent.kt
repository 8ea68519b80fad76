/*
 * A single fixed event for an affirmation open tap on the discover screen, with no per-tap data.
 */
package app.discover.events

import analytics.AnalyticsEvent

object AffirmationOpenTapEvent: AnalyticsEvent(
    category = "discover",
    action = "affirmation_open_tap",
    labels = mapOf("screen_name" to "discover_screen")
)

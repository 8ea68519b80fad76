/*
 * A single fixed event for the magic open tap, tagged only with the rainbow screen name.
 */
package app.discover.events

import analytics.AnalyticsEvent

object MagicOpenTapEvent: AnalyticsEvent(
    category = "discover",
    action = "magic_open_tap",
    labels = mapOf("screen_name" to "rainbow_screen")
)

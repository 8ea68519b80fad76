/*
 * A single fixed event for a swipe on the rainbow screen, labelled only with that screen name.
 */
package app.discover.events

import analytics.AnalyticsEvent

object RainbowSwipeTapEvent: AnalyticsEvent(
    category = "discover",
    action = "rainbow_swipe_tap",
    labels = mapOf("screen_name" to "rainbow_screen")
)

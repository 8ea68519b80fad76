/*
 * Builds the tooltip tap event, putting the tooltip string straight into the "tooltip" parameter.
 */
package mood.tracker.events

import analytics.AnalyticsEvent

data class MtTooltipTapEvent(val tooltip: String) : AnalyticsEvent(
    "mood_tracker",
    "mt_tooltip_tap",
    mapOf("screen_name" to "mood_tracker_screen", "tooltip" to tooltip)
)

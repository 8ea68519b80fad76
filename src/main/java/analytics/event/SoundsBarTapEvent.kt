/*
 * Describes an analytics event in the sounds category carrying one count label.
 */
package analytics.event

import analytics.AnalyticsEvent

data class SoundsBarTapEvent(val count: String) : AnalyticsEvent(
    category = "sounds",
    action = "sounds_bar_tap",
    labels = mapOf(
        "count" to count
    )
)

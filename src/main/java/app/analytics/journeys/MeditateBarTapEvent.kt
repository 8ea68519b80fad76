/*
 * Records a meditate bar tap, with only the count as a label and no screen name.
 */
package app.analytics.journeys

import analytics.AnalyticsEvent

data class MeditateBarTapEvent(
    val count: String
) : AnalyticsEvent(
    category = "journeys",
    action = "meditate_bar_tap",
    labels = mapOf(
        "count" to count
    )
)

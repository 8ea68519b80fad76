/*
 * Analytics event for a finished meditation, carrying the moment screen and the given moment name.
 */
package analytics.sale

import analytics.AnalyticsEvent

data class MeditationFinishEvent(val momentName: String) : AnalyticsEvent(
    category = "moments",
    action = "meditation_finish",
    labels = mapOf(
        "screen_name" to "moment",
        "moment_name" to momentName
    )
)

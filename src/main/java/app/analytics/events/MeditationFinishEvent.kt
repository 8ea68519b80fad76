/*
 * Event sent when a meditation finishes, with screen_name video and the given meditationId as
 * meditation_id.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class MeditationFinishEvent(
    val meditationId: String
) : AnalyticsEvent(
    "home", "meditation_finish", mapOf(
        "screen_name" to "video",
        "meditation_id" to meditationId
    )
)

/*
 * Records finishing a meditation, with the journey name as a label under the journey screen name.
 */
package app.analytics.journeys

import analytics.AnalyticsEvent

data class MeditationFinishEvent(val journeyName: String) : AnalyticsEvent(
    category = "journeys",
    action = "meditation_finish",
    labels = mapOf(
        "screen_name" to "journey",
        "journey_name" to journeyName
    )
)

/*
 * Builds a "meditation_finish" event under the "breath" category, labelled with the "breath"
 * screen and given emotion.
 */
package analytics.events2

import analytics.AnalyticsEvent

data class MeditationFinishEvent(
    val emotion: String,
) : AnalyticsEvent(
    category = "breath",
    action = "meditation_finish",
    labels = mapOf(
        "screen_name" to "breath",
        "emotion" to emotion
    )
)

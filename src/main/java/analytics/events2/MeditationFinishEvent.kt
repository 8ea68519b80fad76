package analytics.events2

import analytics.AnalyticsEvent

/**
 * Despite the meditation name, it is filed under module breath and screen breath.
 */
data class MeditationFinishEvent(
    val emotion: String,
) : AnalyticsEvent(
    module = "breath",
    name = "meditation_finish",
    params = mapOf(
        "screen_name" to "breath",
        "emotion" to emotion
    )
)

/*
 * Analytics event for finishing a breath-screen meditation, labelled with the emotion and
 * duration.
 */
package analytics.events3

import analytics.AnalyticsEvent

data class MeditationFinishEvent(val emotion: String, val duration: String) : AnalyticsEvent(
    category = "breath_demo",
    action = "meditation_finish",
    labels = mapOf("screen_name" to "breath", "emotion" to emotion, "duration" to duration),
)

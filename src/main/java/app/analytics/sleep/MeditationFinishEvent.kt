/*
 * Reports a finished meditation on the sleep list, labelled with the given sleep name.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

data class MeditationFinishEvent(
    val sleepName: String
): AnalyticsEvent(
    category = "sleep",
    action = "meditation_finish",
    labels = mapOf(
        "screen_name" to "sleep_list",
        "sleep_name" to sleepName
    )
)

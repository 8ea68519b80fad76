/*
 * Reports a finished sleep on the sleep list, labelled with the sleep name.
 */
package app.analytics.sleep

import app.analytics.AnalyticsEvent

data class SleepFinishEvent(
    val sleepName: String
): AnalyticsEvent(
    category = "sleep",
    action = "sleep_finish",
    labels = mapOf(
        "screen_name" to "sleep_list",
        "sleep_name" to sleepName
    )
)

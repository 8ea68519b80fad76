/*
 * Builds the analytics event for an interrupted breathing session. The category is still "home",
 * but screen_name is "breath".
 */
package app.analytics.events

import analytics.AnalyticsEvent

/**
 * timeFromStart is a String and is copied into the labels as given, with no formatting applied
 * here.
 */
data class BreathInterruptEvent(
    val emotion: String,
    val timeFromStart: String,
) : AnalyticsEvent(
        category = "home",
        // breath_interrupt
        action = "breath_interrupt",
        labels =
            mapOf(
                // breath
                "screen_name" to "breath",
                "emotion" to emotion,
                "time_from_start" to timeFromStart,
            ),
    )

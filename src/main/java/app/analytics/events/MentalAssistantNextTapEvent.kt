/*
 * Builds the home-category analytics event for tapping next in the mental assistant.
 */
package app.analytics.events

import analytics.AnalyticsEvent

/**
 * Unlike most events here, screen_name comes from the caller rather than being fixed.
 */
data class MentalAssistantNextTapEvent(
    val screenName: String,
) : AnalyticsEvent(
        category = "home",
        // mental_assistant_next_tap
        action = "mental_assistant_next_tap",
        labels =
            mapOf(
                "screen_name" to screenName,
            ),
    )

/*
 * Defines the mental assistant start tap as a single, fixed home-category analytics event.
 */
package app.analytics.events

import analytics.AnalyticsEvent

/**
 * As a singleton object, its screen_name is always "start_session", never home_screen.
 */
object MentalAssistantStartTapEvent : AnalyticsEvent(
        category = "home",
        // mental_assistant_start_tap
        action = "mental_assistant_start_tap",
        labels =
            mapOf(
                // start_session
                "screen_name" to "start_session",
            ),
    )

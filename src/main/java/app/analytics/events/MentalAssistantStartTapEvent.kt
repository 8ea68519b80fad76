package app.analytics.events

import p6.AnalyticsEvent

/**
 * Module is home, but screen_name reports start_session rather than home_screen.
 */
object MentalAssistantStartTapEvent : AnalyticsEvent(
        module = "home",
        // mental_assistant_start_tap
        name = "mental_assistant_start_tap",
        params =
            mapOf(
                // start_session
                "screen_name" to "start_session",
            ),
    )

package app.analytics.events

import p6.AnalyticsEvent

/**
 * An object takes no arguments, so every send carries identical params.
 */
object MentalAssistantPlanTapEvent : AnalyticsEvent(
        module = "home",
        // mental_assistant_plan_tap
        name = "mental_assistant_plan_tap",
        params =
            mapOf(
                // home_screen
                "screen_name" to "home_screen",
            ),
    )

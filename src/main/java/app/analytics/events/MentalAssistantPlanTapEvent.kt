/*
 * Defines the mental assistant plan tap as a single home-category event whose labels never change.
 */
package app.analytics.events

import analytics.AnalyticsEvent

/**
 * As an object, it takes no parameters, and every use refers to the same instance.
 */
object MentalAssistantPlanTapEvent : AnalyticsEvent(
        category = "home",
        // mental_assistant_plan_tap
        action = "mental_assistant_plan_tap",
        labels =
            mapOf(
                // home_screen
                "screen_name" to "home_screen",
            ),
    )

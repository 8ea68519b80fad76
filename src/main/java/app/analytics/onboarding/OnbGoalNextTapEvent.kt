/*
 * Next-tap event on the goals screen that carries the chosen goal as a label, while the screen
 * label is fixed.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class OnbGoalNextTapEvent(
    val goal: String,
) : AnalyticsEvent(
    category = "onboarding",
    action = "onb_goal_next_tap",
    labels = mapOf(
        "screen_name" to "onb_goals",
        "goal" to goal,
    )
)

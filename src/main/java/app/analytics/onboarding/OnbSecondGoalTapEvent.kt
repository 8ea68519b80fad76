/*
 * Records a second-goal tap, sending the given content with screen_name fixed to
 * second_goal_screen.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class OnbSecondGoalTapEvent(
    val content: String,
) : AnalyticsEvent(
    "onboarding",
    "onb_second_goal_tap",
    mapOf(
        "screen_name" to "second_goal_screen",
        "content"     to content,
    ),
)

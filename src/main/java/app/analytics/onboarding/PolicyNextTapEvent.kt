/*
 * Records a policy next tap, sending the given type with screen_name fixed to policy_screen.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class PolicyNextTapEvent(
    val type: String,
) : AnalyticsEvent(
    "onboarding",
    "policy_next_tap",
    mapOf(
        "screen_name" to "policy_screen",
        "type"        to type,
    ),
)

/*
 * Records a trial-reminder tap, sending the caller's result with screen_name fixed to sale_screen.
 */
package app.analytics.onboarding

import analytics.AnalyticsEvent

data class RemindTrialEndsTapEvent(
    val result: String,
) : AnalyticsEvent(
    "onboarding",
    "remind_trial_ends_tap",
    mapOf(
        "screen_name" to "sale_screen",
        "result"      to result,
    ),
)

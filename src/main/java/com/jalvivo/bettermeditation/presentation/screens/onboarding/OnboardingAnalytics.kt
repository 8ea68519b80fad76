/*
 * Reports onboarding taps to Analytics. Each of the three steps sends its own event type. That
 * event carries one value: either "skip" or the chosen items' analyticsName values joined into one
 * string.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding

import com.jalvivo.bettermeditation.Analytics
import app.analytics.onboarding.OnbContentNextTapEvent
import app.analytics.onboarding.OnbGoalNextTapEvent
import app.analytics.onboarding.OnbSecondGoalTapEvent
import onboarding.OnboardingItem

class OnboardingAnalytics(
    val analytics: Analytics
) {
    fun trackContentNextTap(items: List<OnboardingItem>, skipped: Boolean) =
        analytics.onEvent(
            OnbContentNextTapEvent(if (skipped) "skip" else items.joinToString {
                it.analyticsName
            })
        )

    fun trackMainGoalNextTap(items: List<OnboardingItem>, skipped: Boolean) =
        analytics.onEvent(
            OnbGoalNextTapEvent(if (skipped) "skip" else items.joinToString {
                it.analyticsName
            })
        )

    fun trackSecondGoalNextTap(items: List<OnboardingItem>, skipped: Boolean) =
        analytics.onEvent(
            OnbSecondGoalTapEvent(if (skipped) "skip" else items.joinToString {
                it.analyticsName
            })
        )

}

package com.jalvivo.bettermeditation.plan.redux

import app.analytics.events.MentalAssistantNextTapEvent
import app.analytics.events.MentalAssistantStartTapEvent
import app.redux.action.AppAction

/**
 * Runs once per OnChatOnboardingPageSelected action. The position is sent as text, so position 2
 * tracks a next tap with "2".
 */
internal class TodayMiddlewareOnChatOnboardingPageSelectedAction(
    private val middleware: TodayMiddleware,
) : (AppAction.OnChatOnboardingPageSelected) -> Unit {

    override fun invoke(action: AppAction.OnChatOnboardingPageSelected) {
        // Page 4 is tracked as the start tap, every other page as a next tap.
        middleware.todayAnalytics.analytics.track(
            if (action.position == 4) MentalAssistantStartTapEvent
            else MentalAssistantNextTapEvent(action.position.toString())
        )
    }
}

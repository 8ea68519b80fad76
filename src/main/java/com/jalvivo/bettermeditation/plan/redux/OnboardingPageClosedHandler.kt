/*
 * Handles the closing of the chat onboarding page by tracking a close-tap analytics event labelled
 * with the page position, then navigating back.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.AppAction
import app.analytics.events.MentalAssistantCloseTapEvent

internal class OnboardingPageClosedHandler(
    private val todayMiddleware: TodayMiddleware
) : (AppAction.OnChatOnboardingPageClosed) -> Unit {

    override fun invoke(it: AppAction.OnChatOnboardingPageClosed) {
        with(todayMiddleware) {
            // Position 4 is reported as "start_session", and any other position is sent as its
            // number, so position 2 becomes "2".
            val screenName = when (val position = it.position) {
                4 -> "start_session"
                else -> position.toString()
            }
            val closeAction = MentalAssistantCloseTapEvent(screenName)
            // The event is tracked before navigating back, so it is recorded even if the
            // navigation changes screens.
            todayAnalytics.analytics.track(closeAction)
            coordinator.navigateBack()
        }
    }
}

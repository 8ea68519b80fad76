/*
 * Reports which onboarding page was closed and then leaves it. Each OnboardingPageClosed action
 * becomes an analytics event carrying a page label, followed by back navigation.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.today

import actions.Action
import actions.TodayAction
import appstate.AppState
import events.OnboardingPageClosedEvent
import io.reactivex.Observable
import rxutils.ignoreValues

class ChatOnboardingPageClosedEffect(
    private val middleware: TodayMiddleware
) : (Observable<Action>, () -> AppState) -> Observable<TodayAction.OnboardingPageClosed> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<TodayAction.OnboardingPageClosed> = actions
        .ofType(TodayAction.OnboardingPageClosed::class.java)
        .doOnNext { action -> onOnboardingPageClosed(action) }
        .ignoreValues()

    private fun onOnboardingPageClosed(action: TodayAction.OnboardingPageClosed) {
        // Index 4 is labelled "start_session"; any other index is sent as its number, so index 2
        // gives "2".
        val index = when (action.index) {
            4 -> "start_session"
            else -> action.index.toString()
        }
        middleware.analytics.tracker.event(OnboardingPageClosedEvent(index))
        middleware.eventMapper.navigateBack()
    }
}

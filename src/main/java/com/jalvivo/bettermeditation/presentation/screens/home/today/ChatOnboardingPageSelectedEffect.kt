/*
 * Tracks onboarding page changes. Each OnboardingPageSelected action becomes one analytics event
 * and nothing else, so changing pages never navigates.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.today

import actions.Action
import actions.TodayAction
import appstate.AppState
import events.OnboardingPageSelectedEvent
import events.OnboardingStartSessionEvent
import io.reactivex.Observable
import rxutils.ignoreValues

class ChatOnboardingPageSelectedEffect(
    private val middleware: TodayMiddleware
) : (Observable<Action>, () -> AppState) -> Observable<TodayAction.OnboardingPageSelected> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<TodayAction.OnboardingPageSelected> = actions
        .ofType(TodayAction.OnboardingPageSelected::class.java)
        .doOnNext { action -> onOnboardingPageSelected(action) }
        .ignoreValues()

    private fun onOnboardingPageSelected(action: TodayAction.OnboardingPageSelected) {
        // Index 4 sends the separate OnboardingStartSessionEvent, which has no page label; other
        // indexes, such as 1, send OnboardingPageSelectedEvent("1"). The page-closed effect also
        // treats index 4 on its own.
        val event = when (action.index) {
            4 -> OnboardingStartSessionEvent
            else -> OnboardingPageSelectedEvent(action.index.toString())
        }
        middleware.analytics.tracker.event(event)
    }
}

/*
 * Closes the chat onboarding: every ChatOnboardingClose action pops the current screen through the
 * event mapper, with no analytics and no use of app state.
 */
package com.jalvivo.bettermeditation.presentation.screens.home.today

import actions.Action
import actions.TodayAction
import appstate.AppState
import io.reactivex.Observable
import rxutils.ignoreValues

class ChatOnbScreenCloseEffect(
    private val middleware: TodayMiddleware
) : (Observable<Action>, () -> AppState) -> Observable<TodayAction.ChatOnboardingClose> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> AppState
    ): Observable<TodayAction.ChatOnboardingClose> = actions
        .ofType(TodayAction.ChatOnboardingClose::class.java)
        .doOnNext { onScreenClose() }
        .ignoreValues()

    private fun onScreenClose() {
        middleware.eventMapper.navigateBack()
    }
}

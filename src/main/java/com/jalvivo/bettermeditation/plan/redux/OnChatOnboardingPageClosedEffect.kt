/*
 * Runs OnboardingPageClosedHandler as a side effect for each OnChatOnboardingPageClosed action and
 * emits no actions itself.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.AppAction
import com.jalvivo.bettermeditation.appcore.utils.rx.andThenEmptyObservable
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal class OnChatOnboardingPageClosedEffect(
    private val todayMiddleware: TodayMiddleware
) : (Observable<Action>, () -> ApplicationState) -> Observable<AppAction.OnChatOnboardingPageClosed> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState
    ): Observable<AppAction.OnChatOnboardingPageClosed> {
        // ignoreElements discards each action once the handler has tracked the close event and
        // navigated back, so nothing is dispatched again; andThenEmptyObservable turns the
        // Completable back into the Observable type this effect must return.
        return actions.ofType(AppAction.OnChatOnboardingPageClosed::class.java)
            .doOnNext(OnboardingPageClosedHandler(todayMiddleware))
            .ignoreElements().andThenEmptyObservable()
    }
}

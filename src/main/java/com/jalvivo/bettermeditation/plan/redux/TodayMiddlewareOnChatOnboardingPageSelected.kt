/*
 * Tracks chat onboarding page changes. The action stream is narrowed to
 * OnChatOnboardingPageSelected, and each action goes to
 * TodayMiddlewareOnChatOnboardingPageSelectedAction for its analytics call. Nothing is emitted
 * back.
 */
package com.jalvivo.bettermeditation.plan.redux

import com.jalvivo.bettermeditation.affirmation.redux.OfTypeFilter
import app.redux.action.Action
import app.redux.action.AppAction
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal class TodayMiddlewareOnChatOnboardingPageSelected(private val middleware: TodayMiddleware) :
    (Observable<Action>, () -> ApplicationState) -> Observable<AppAction.OnChatOnboardingPageSelected> {
    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState,
    ): Observable<AppAction.OnChatOnboardingPageSelected> {
        // The state getter is not passed on. Switching each action to an empty Observable means
        // the side effect in doOnNext is the only result.
        return OfTypeFilter.filterOfType(
            actions, "actions", state, "<anonymous parameter 1>", AppAction.OnChatOnboardingPageSelected::class.java,
        )
            .doOnNext(TodayMiddlewareOnChatOnboardingPageSelectedAction(middleware))
            .switchMap { Observable.empty() }
    }
}

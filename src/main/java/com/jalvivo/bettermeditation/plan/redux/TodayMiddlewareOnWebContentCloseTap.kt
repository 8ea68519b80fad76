/*
 * Handles web content close taps. Matching actions go to
 * TodayMiddlewareOnWebContentCloseTapAction, which also gets the state getter so it can read the
 * loaded article. The stream emits no actions.
 */
package com.jalvivo.bettermeditation.plan.redux

import com.jalvivo.bettermeditation.affirmation.redux.OfTypeFilter
import app.redux.action.Action
import app.redux.action.AppAction
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal class TodayMiddlewareOnWebContentCloseTap(
    private val middleware: TodayMiddleware,
) : (Observable<Action>, () -> ApplicationState) -> Observable<AppAction.WebContentCloseTap> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState,
    ): Observable<AppAction.WebContentCloseTap> {
        // Only WebContentCloseTap actions reach doOnNext, and mapping each one to an empty
        // Observable keeps the result silent.
        return OfTypeFilter.filterOfType(actions, "actions", state, "state", AppAction.WebContentCloseTap::class.java)
            .doOnNext(TodayMiddlewareOnWebContentCloseTapAction(middleware, state))
            .switchMap { Observable.empty() }
    }
}

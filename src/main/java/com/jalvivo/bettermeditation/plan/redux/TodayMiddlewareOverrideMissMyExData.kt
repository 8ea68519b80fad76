/*
 * Handles MissMyExTap. Each tap is turned into the completable built by
 * TodayMiddlewareOverrideMissMyExDataAction, and the chain is then exposed as an action stream.
 */
package com.jalvivo.bettermeditation.plan.redux

import com.jalvivo.bettermeditation.affirmation.redux.OfTypeFilter
import app.redux.action.Action
import app.redux.action.AppAction
import com.jalvivo.bettermeditation.appcore.utils.rx.andThenEmptyObservable
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal class TodayMiddlewareOverrideMissMyExData(
    private val middleware: TodayMiddleware,
) : (Observable<Action>, () -> ApplicationState) -> Observable<Action> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState,
    ): Observable<Action> {
        // switchMapCompletable disposes the previous tap's completable when a new tap arrives, so
        // only the latest one is left running.
        return OfTypeFilter.filterOfType(
            actions, "actions", state, "<anonymous parameter 1>", AppAction.MissMyExTap::class.java,
        )
            .switchMapCompletable(TodayMiddlewareOverrideMissMyExDataAction(middleware))
            .andThenEmptyObservable()
    }
}

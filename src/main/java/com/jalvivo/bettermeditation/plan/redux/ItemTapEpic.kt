/*
 * Runs ItemTapHandler as a side effect for each SelfHelpPlanItemTap action and emits no actions of
 * its own.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.AppAction
import com.jalvivo.bettermeditation.appcore.utils.rx.andThenEmptyObservable
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

class ItemTapEpic(
    private val middleware: TodayMiddleware,
) : (Observable<Action>, () -> ApplicationState) -> Observable<AppAction.SelfHelpPlanItemTap> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState,
    ): Observable<AppAction.SelfHelpPlanItemTap> {
        return actions
            .ofType(AppAction.SelfHelpPlanItemTap::class.java)
            .doOnNext(ItemTapHandler(middleware, state))
            .ignoreElements().andThenEmptyObservable()
    }
}

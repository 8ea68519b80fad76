/*
 * Runs SpecialGiftCloseTapHandler for every SpecialGiftCloseTap action as a side effect: the
 * handler tracks the tap and navigates back. ignoreElements keeps the tap actions from being
 * forwarded, and andThenEmptyObservable restores the Observable return type.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.AppAction as TodayAction
import com.jalvivo.bettermeditation.appcore.utils.rx.andThenEmptyObservable
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

class SpecialGiftCloseTapEffect(
    private val middleware: TodayMiddleware
) : Function2<Observable<Action>, () -> ApplicationState, Observable<TodayAction.SpecialGiftCloseTap>> {

    override fun invoke(
        actions: Observable<Action>,
        p1: () -> ApplicationState
    ): Observable<TodayAction.SpecialGiftCloseTap> =
        actions.ofType(TodayAction.SpecialGiftCloseTap::class.java)
            .doOnNext(SpecialGiftCloseTapHandler(middleware))
            .ignoreElements().andThenEmptyObservable()
}

/*
 * Runs ShowSpecialGiftDialogClosed for every SpecialGiftDialogClosed action, only as a side
 * effect. ignoreElements drops each action once doOnNext has run, so none is forwarded, and
 * andThenEmptyObservable turns the resulting Completable back into the Observable type the
 * signature requires.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.AppAction as TodayAction
import com.jalvivo.bettermeditation.appcore.utils.rx.andThenEmptyObservable
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

class ShowSpecialGiftDialogEffect(
    private val middleware: TodayMiddleware
) : Function2<Observable<Action>, () -> ApplicationState, Observable<TodayAction.SpecialGiftDialogClosed>> {

    override fun invoke(
        actions: Observable<Action>,
        p1: () -> ApplicationState
    ): Observable<TodayAction.SpecialGiftDialogClosed> =
        actions.ofType(TodayAction.SpecialGiftDialogClosed::class.java)
            .doOnNext(ShowSpecialGiftDialogClosed(middleware))
            .ignoreElements().andThenEmptyObservable()
}

package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.AppAction as TodayAction
import com.jalvivo.bettermeditation.appcore.utils.rx.andThenEmptyObservable
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable as p_2

class ShowSpecialGiftDialogEffect(
    private val middleware: TodayMiddleware
) : Function2<p_2<Action>, () -> ApplicationState, p_2<TodayAction.SpecialGiftDialogClosed>> {

    /**
     * The coordinator is notified in doOnNext for every SpecialGiftDialogClosed action, before
     * switchMapEmpty. No other action type gets this far.
     */
    override fun invoke(
        actions: p_2<Action>,
        p1: () -> ApplicationState
    ): p_2<TodayAction.SpecialGiftDialogClosed> =
        actions.ofType(TodayAction.SpecialGiftDialogClosed::class.java)
            .doOnNext(ShowSpecialGiftDialogClosed(middleware))
            .ignoreElements().andThenEmptyObservable()
}

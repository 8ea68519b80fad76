package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.AppAction as TodayAction
import com.jalvivo.bettermeditation.appcore.utils.rx.andThenEmptyObservable
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable as p_2

class SpecialGiftCloseTapEffect(
    private val middleware: TodayMiddleware
) : Function2<p_2<Action>, () -> ApplicationState, p_2<TodayAction.SpecialGiftCloseTap>> {

    /**
     * The handler runs in doOnNext to track the tap and close the gift. The resulting stream is
     * typed as SpecialGiftCloseTap.
     */
    override fun invoke(
        actions: p_2<Action>,
        p1: () -> ApplicationState
    ): p_2<TodayAction.SpecialGiftCloseTap> =
        actions.ofType(TodayAction.SpecialGiftCloseTap::class.java)
            .doOnNext(SpecialGiftCloseTapHandler(middleware))
            .ignoreElements().andThenEmptyObservable()
}

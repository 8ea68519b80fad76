/*
 * Routes SpecialGiftTap actions through switchMap to SpecialGiftTapHandler, which reads the
 * current connectivity from the state supplier; unlike most effects here it needs no
 * TodayMiddleware, only that supplier.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import action.TodayAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlin.jvm.functions.Function2
import tq.p_2

class SpecialGiftTapEffect: Function2<p_2<Action>, () -> ApplicationState, p_2<Action>> {

    override fun invoke(
        actions: p_2<Action>,
        state: () -> ApplicationState
    ): p_2<Action> {
        return actions
            .ofType(TodayAction.SpecialGiftTap::class.java)
            .switchMap(SpecialGiftTapHandler(state))
    }
}

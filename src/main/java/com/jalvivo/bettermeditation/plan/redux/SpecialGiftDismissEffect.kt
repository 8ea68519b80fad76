/*
 * Passes each SpecialGiftDismiss action to SpecialGiftDismissHandler, built with the state
 * supplier and TodayMiddleware, and outputs what the handler's streams emit, combined with flatMap
 * rather than the switchMap the other effects here use.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import action.TodayAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlin.jvm.functions.Function2
import tq.p_2

class SpecialGiftDismissEffect(
    private val middleware: TodayMiddleware
) : Function2<p_2<Action>, () -> ApplicationState, p_2<Action>> {

    override fun invoke(
        actions: p_2<Action>,
        state: () -> ApplicationState
    ): p_2<Action> {
        return actions
            .ofType(TodayAction.SpecialGiftDismiss::class.java)
            .flatMap(SpecialGiftDismissHandler(state, middleware))
    }
}

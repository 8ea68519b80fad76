/*
 * Reacts to PurchaseFlowFinished actions by switching to the Observable from
 * PurchaseFinishedHandler; because switchMap is used, each new finished event disposes the handler
 * stream created for the previous one.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.PurchaseLifecycleEvent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable as p_2

class PurchaseFinishedEffect: Function2<p_2<Action>, () -> ApplicationState, p_2<Action>> {

    override fun invoke(
        actions: p_2<Action>,
        state: () -> ApplicationState
    ): p_2<Action> {
        return actions
            .ofType(PurchaseLifecycleEvent.PurchaseFlowFinished::class.java)
            .switchMap(PurchaseFinishedHandler(state))
    }
}

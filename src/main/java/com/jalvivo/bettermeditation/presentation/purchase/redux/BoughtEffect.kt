/*
 * Wires BoughtBlock into the action stream. Only PurchaseBought actions pass the type filter, and
 * each one is handed to a single block built once per invoke.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import app.redux.action.PurchaseEvent as PurchaseAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

@Suppress("CheckResult", "RxReturnValueIgnored")
class BoughtEffect(
    private val purchaseMiddleware: PurchaseMiddleware
) : (Observable<Action>, () -> ApplicationState) -> Observable<Action> {

    override fun invoke(actions: Observable<Action>, state: () -> ApplicationState): Observable<Action> {
        // The block keeps the state supplier rather than a snapshot, so one instance still sees
        // current state for every action.
        val block = BoughtBlock(state, purchaseMiddleware)

        return actions
            .ofType(PurchaseAction.PurchaseBought::class.java)
            .flatMap { block(it) }
    }
}

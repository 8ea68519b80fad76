/*
 * Connects BuyFinishedBlock to the action stream. Only PurchaseBuyFinished actions pass the
 * filter, and each is given to one block built per invoke.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import app.redux.action.PurchaseEvent as PurchaseAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

@Suppress("CheckResult", "RxReturnValueIgnored")
class BuyFinishedEffect(
    private val purchaseMiddleware: PurchaseMiddleware
) : (Observable<Action>, () -> ApplicationState) -> Observable<Action> {

    override fun invoke(actions: Observable<Action>, state: () -> ApplicationState): Observable<Action> {
        // A single block serves every matching action, because it reads state through the
        // supplier.
        val block = BuyFinishedBlock(state, purchaseMiddleware)

        return actions
            .ofType(PurchaseAction.PurchaseBuyFinished::class.java)
            .flatMap { block(it) }
    }
}

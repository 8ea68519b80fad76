/*
 * Routes PurchaseLoadRequested actions to LoadRequestedBlock, and the block's output becomes this
 * handler's output.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import app.redux.action.PurchaseEvent as PurchaseAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

@Suppress("RxSubscribeOnError", "RxReturnValueIgnored", "CheckResult")
class LoadRequestedHandler(
    private val purchaseMiddleware: PurchaseMiddleware
) : (Observable<Action>, () -> ApplicationState) -> Observable<Action> {

    override fun invoke(actions: Observable<Action>, state: () -> ApplicationState): Observable<Action> {
        // The block is built once per invoke and reads state through the supplier on each call.
        val block = LoadRequestedBlock(state, purchaseMiddleware)

        // With switchMap, a newer request cancels the previous inner stream. The block returns a
        // just or empty stream, so each request's output is still emitted.
        return actions
            .ofType(PurchaseAction.PurchaseLoadRequested::class.java)
            .switchMap { block(it) }
    }
}

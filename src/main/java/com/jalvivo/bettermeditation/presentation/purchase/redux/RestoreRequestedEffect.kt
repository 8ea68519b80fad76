/*
 * Connects RestoreRequestedBlock to the action stream. Only PurchaseRestoreRequested actions pass
 * the filter, and each is sent to one block built per invoke.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import app.redux.action.PurchaseEvent as PurchaseAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

@Suppress("CheckResult", "RxReturnValueIgnored")
class RestoreRequestedEffect(
    private val purchaseMiddleware: PurchaseMiddleware
) : (Observable<Action>, () -> ApplicationState) -> Observable<Action> {

    override fun invoke(actions: Observable<Action>, state: () -> ApplicationState): Observable<Action> {
        // One block serves every restore action, because it holds only the state supplier and the
        // middleware.
        val block = RestoreRequestedBlock(state, purchaseMiddleware)

        return actions
            .ofType(PurchaseAction.PurchaseRestoreRequested::class.java)
            .flatMap { block(it) }
    }
}

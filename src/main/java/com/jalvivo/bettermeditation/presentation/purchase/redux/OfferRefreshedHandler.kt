/*
 * Routes PurchaseOfferRefreshed actions to OpenFreeTrialDialogMapper, and the source the mapper
 * returns becomes this handler's output.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import app.redux.action.PurchaseEvent as PurchaseAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

@Suppress("RxSubscribeOnError", "RxReturnValueIgnored", "CheckResult")
class OfferRefreshedHandler(
    private val purchaseMiddleware: PurchaseMiddleware
) : (Observable<Action>, () -> ApplicationState) -> Observable<Action> {

    override fun invoke(actions: Observable<Action>, state: () -> ApplicationState): Observable<Action> {
        // The mapper is built once per invoke with the state supplier and middleware, and it is
        // reused for every refresh.
        val block = OpenFreeTrialDialogMapper(state, purchaseMiddleware)

        // With switchMap, a newer refresh unsubscribes from the source produced for the previous
        // one, so only the latest refresh's output continues.
        return actions
            .ofType(PurchaseAction.PurchaseOfferRefreshed::class.java)
            .switchMap { block(it) }
    }
}

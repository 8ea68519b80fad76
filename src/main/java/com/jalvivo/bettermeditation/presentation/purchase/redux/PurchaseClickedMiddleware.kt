/*
 * Logs each PurchaseClicked as a SKU view with success set to false, using the selected SKU and
 * purchase source from the current purchase state.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.redux.action.Action
import app.redux.action.PurchaseEvent
import io.reactivex.Observable

class PurchaseClickedMiddleware(
    private val purchaseMiddleware: PurchaseMiddleware
) : (Observable<Action>, () -> ApplicationState) -> Observable<PurchaseEvent.PurchaseClicked> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState
    ): Observable<PurchaseEvent.PurchaseClicked> =
        actions.ofType(PurchaseEvent.PurchaseClicked::class.java).doOnNext {
            // The state is read when the action arrives, so the logged SKU is whichever one is
            // selected at that moment.
            val stateAfterPurchase = state().purchaseState
            purchaseMiddleware.analytics.logSkuViewed(
                sku = stateAfterPurchase.selectedSku,
                purchaseSource = stateAfterPurchase.purchaseSource,
                success = false
            )
        }.switchMapEmpty()
}

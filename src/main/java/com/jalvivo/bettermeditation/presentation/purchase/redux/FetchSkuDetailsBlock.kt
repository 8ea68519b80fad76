/*
 * Turns a DeepLinkNone action into a purchase-request action, which FetchSkuDetailsHandler feeds
 * back into the action stream.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import app.redux.action.DeepLinkAction
import app.redux.action.PurchaseEvent as PurchaseAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import io.reactivex.ObservableSource

class FetchSkuDetailsBlock(
    private val state: () -> ApplicationState
) : (DeepLinkAction.DeepLinkNone) -> ObservableSource<out Action> {
    /**
     * The result depends on neither the incoming action nor the state, so every DeepLinkNone
     * produces the same output.
     */
    override fun invoke(unusedAction: DeepLinkAction.DeepLinkNone): ObservableSource<out Action> {
        // Always emits exactly one PurchaseBuyRequested (the SKU-details fetch trigger), then completes.
        return Observable.just(PurchaseAction.PurchaseBuyRequested)
    }
}

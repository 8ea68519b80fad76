/*
 * Starts a SKU details load for each PurchaseBuyRequested action that OfTypeFilter passes, and
 * emits the UpdateSkuDetails events that FetchSkuDetailsSwitchMapper produces.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import app.redux.action.PurchaseEvent
import com.jalvivo.bettermeditation.affirmation.redux.OfTypeFilter
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable as p_2

class FetchSkuDetailsMiddleware(private val purchaseMiddleware: PurchaseMiddleware) :
    (p_2<Action>, () -> ApplicationState) -> p_2<PurchaseEvent.UpdateSkuDetails> {

    override fun invoke(
        actions: p_2<Action>, state: () -> ApplicationState
    ): p_2<PurchaseEvent.UpdateSkuDetails> {
        // switchMap disposes the previous inner stream when a new request arrives, so a fetch
        // still running for an earlier request is cancelled and only the latest request's details
        // get through.
        return OfTypeFilter.filterOfType(
            actions, "actions", state, "<anonymous parameter 1>",
            PurchaseEvent.PurchaseBuyRequested::class.java
        )
            .switchMap(FetchSkuDetailsSwitchMapper(purchaseMiddleware))
    }
}

/*
 * Wires PurchaseRetryRequested actions from OfTypeFilter to OpenPurchasesDebugPanelHandler, which
 * opens the debug panel, and passes the stream on to switchMapEmpty.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import app.redux.action.PurchaseEvent
import com.jalvivo.bettermeditation.affirmation.redux.OfTypeFilter
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable as p_2

class OpenPurchasesDebugPanelMiddleware(private val purchaseMiddleware: PurchaseMiddleware) :
    (p_2<Action>, () -> ApplicationState) -> p_2<Action> {
    override fun invoke(
        actions: p_2<Action>, state: () -> ApplicationState
    ): p_2<Action> {
        // One handler is built per invoke call and holds only the middleware, so every retry event
        // opens the panel again. The state getter goes only to the filter.
        return OfTypeFilter.filterOfType(
            actions, "actions", state, "<anonymous parameter 1>",
            PurchaseEvent.PurchaseRetryRequested::class.java
        )
            .doOnNext(OpenPurchasesDebugPanelHandler(purchaseMiddleware))
            .switchMapEmpty()
    }
}

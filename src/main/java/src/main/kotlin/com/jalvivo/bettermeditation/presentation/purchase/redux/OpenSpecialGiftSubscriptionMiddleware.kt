/*
 * Routes PurchaseDismissRequested actions from OfTypeFilter into
 * OpenSpecialGiftSubscriptionHandler, so each dismissal request opens the special gift screen. The
 * stream then goes to switchMapEmpty.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import app.redux.action.PurchaseEvent
import com.jalvivo.bettermeditation.affirmation.redux.OfTypeFilter
import com.jalvivo.bettermeditation.appcore.utils.rx.switchMapEmpty
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable as p_2

class OpenSpecialGiftSubscriptionMiddleware(
    private val purchaseMiddleware: PurchaseMiddleware
) : (p_2<Action>, () -> ApplicationState) -> p_2<Action> {
    /**
     * doOnNext runs the navigation before switchMapEmpty receives the event, and the state getter
     * is used only by the filter.
     */
    override fun invoke(
        actions: p_2<Action>, state: () -> ApplicationState
    ): p_2<Action> =
        OfTypeFilter.filterOfType(
            actions, "actions", state, "<anonymous parameter 1>",
            PurchaseEvent.PurchaseDismissRequested::class.java
        )
            .doOnNext(OpenSpecialGiftSubscriptionHandler(purchaseMiddleware))
            .switchMapEmpty()
}

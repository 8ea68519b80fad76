/*
 * When a purchase SKU is reported unavailable, fetches the subscription state and emits
 * UpdateSubscriptionStatus events that carry the empty, loaded or error state.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import com.jalvivo.bettermeditation.affirmation.redux.OfTypeFilter
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.redux.action.Action
import app.redux.action.PurchaseEvent
import io.reactivex.Observable

internal class RequestSubscriptionStateEffect(
    private val middleware: PurchaseMiddleware
) : (Observable<Action>, () -> ApplicationState) -> Observable<PurchaseEvent.UpdateSubscriptionStatus> {

    /**
     * The state supplier is used only by the filter, since the switch mapper needs just the
     * middleware. switchMap cancels a pending fetch when another PurchaseSkuUnavailable arrives.
     */
    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState
    ): Observable<PurchaseEvent.UpdateSubscriptionStatus> = OfTypeFilter
        .filterOfType(actions, "actions", state, "<anonymous parameter 1>", PurchaseEvent.PurchaseSkuUnavailable::class.java)
        .switchMap(RequestSubscriptionStateSwitchMapper(middleware))
}

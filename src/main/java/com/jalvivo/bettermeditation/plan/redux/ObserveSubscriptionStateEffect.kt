/*
 * Emits LoadChatData when a subscription-status update arrives whose status is ScreenState.Loaded,
 * as checked by SubscriptionPurchasedPredicate. Updates with any other status produce nothing, and
 * each passing update yields exactly one action through LoadChatDataOnSubscription.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.AppAction
import app.redux.action.PurchaseEvent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

internal object ObserveSubscriptionStateEffect : (Observable<Action>, () -> ApplicationState) -> Observable<AppAction.LoadChatData> {

    override fun invoke(
        actions: Observable<Action>,
        state: () -> ApplicationState
    ): Observable<AppAction.LoadChatData> {
        return actions.ofType(PurchaseEvent.UpdateSubscriptionStatus::class.java)
            .filter(SubscriptionPurchasedPredicate)
            .switchMap(LoadChatDataOnSubscription)
    }
}

/*
 * Wraps each SubscriptionState in ScreenState.Loaded inside an UpdateSubscriptionStatus event, so
 * whatever state arrives is reported as loaded.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.PurchaseEvent
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import screen.state.ScreenState

class ObserveSubscriptionStateMapper : (SubscriptionState) -> PurchaseEvent {
    override fun invoke(state: SubscriptionState): PurchaseEvent {
        return PurchaseEvent.UpdateSubscriptionStatus(ScreenState.Loaded(state))
    }
}

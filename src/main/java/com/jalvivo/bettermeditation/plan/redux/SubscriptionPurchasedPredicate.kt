/*
 * Passes a subscription-status update only when its status is ScreenState.Loaded, whatever the
 * loaded value; ObserveSubscriptionStateEffect uses it as its filter.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.PurchaseEvent
import screen.state.ScreenState

internal object SubscriptionPurchasedPredicate : (PurchaseEvent.UpdateSubscriptionStatus) -> Boolean {
    override fun invoke(it: PurchaseEvent.UpdateSubscriptionStatus): Boolean =
        it.status is ScreenState.Loaded
}

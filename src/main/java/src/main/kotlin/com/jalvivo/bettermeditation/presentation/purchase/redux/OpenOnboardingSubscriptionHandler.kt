/*
 * On a PurchaseLoadFinished event, reads the purchase state from the store and sends the user home
 * if subscribed, otherwise to the onboarding purchase screen.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.PurchaseEvent
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState

class OpenOnboardingSubscriptionHandler(
    private val state: () -> ApplicationState,
    private val purchaseMiddleware: PurchaseMiddleware
) : (PurchaseEvent.PurchaseLoadFinished?) -> Unit {
    /**
     * The parameter named state shadows the state property, so the store is reached through
     * this.state. The event itself is ignored and may be null, and the store is read when the
     * event arrives, not when the handler is built.
     */
    override fun invoke(state: PurchaseEvent.PurchaseLoadFinished?) {
        (this.state.invoke().purchaseState.getPurchaseFromStatus() is SubscriptionState.Subscribed).let {
            // Only Subscribed goes on to home; any other state opens the
            // onboarding subscription screen.
            if (it) {
                purchaseMiddleware.coordinator.openHome()
            } else {
                purchaseMiddleware.coordinator.openPurchase(SubscriptionSource.ONBOARDING)
            }
        }
    }
}

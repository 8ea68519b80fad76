/*
 * Opens the purchase screen with source EXPIRED when given SubscriptionExpired. A null state and
 * every other subscription state leave navigation untouched.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.redux.core.model.subscription.SubscriptionSource

class ObserveSubscriptionStateHandler(private val purchaseMiddleware: PurchaseMiddleware) :
    (SubscriptionState?) -> Unit {
    override fun invoke(state: SubscriptionState?) {
        // This when is a statement, so it need not be exhaustive, and any new SubscriptionState
        // subtype falls into else with no effect.
        when (state) {
            is SubscriptionState.SubscriptionExpired -> purchaseMiddleware.coordinator.openPurchase(
                SubscriptionSource.EXPIRED
            )
            else -> {
                // ignore
            }
        }
    }
}

/*
 * Opens the special gift screen through the coordinator whenever invoked with a
 * PurchaseDismissRequested event, which it never reads.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.PurchaseEvent

class OpenSpecialGiftSubscriptionHandler(private val purchaseMiddleware: PurchaseMiddleware) :
    (PurchaseEvent.PurchaseDismissRequested?) -> Unit {
    override fun invoke(event: PurchaseEvent.PurchaseDismissRequested?) {
        purchaseMiddleware.coordinator.openSpecialGift()
    }
}

/*
 * Opens the privacy policy through the coordinator whenever invoked with a PurchaseOfferSeen
 * event, which it never reads.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.PurchaseEvent

class PrivacyPolicyClickedHandler(
    private val purchaseMiddleware: PurchaseMiddleware
) : (PurchaseEvent.PurchaseOfferSeen?) -> Unit {
    override fun invoke(event: PurchaseEvent.PurchaseOfferSeen?) {
        purchaseMiddleware.coordinator.openPrivacyPolicy()
    }
}

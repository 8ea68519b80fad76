/*
 * Opens billing through the middleware's coordinator each time it is invoked with a
 * PurchaseScreenClosedByUser event, which it never reads.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.PurchaseEvent

class BillingTermsClickedHandler(
    private val purchaseMiddleware: PurchaseMiddleware
) : (PurchaseEvent.PurchaseScreenClosedByUser?) -> Unit {
    override fun invoke(event: PurchaseEvent.PurchaseScreenClosedByUser?) {
        purchaseMiddleware.coordinator.openBilling()
    }
}

/*
 * Opens the purchases debug panel through the coordinator whenever invoked with a
 * PurchaseRetryRequested event, which it never reads.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.PurchaseEvent

class OpenPurchasesDebugPanelHandler(private val purchaseMiddleware: PurchaseMiddleware) :
    (PurchaseEvent.PurchaseRetryRequested?) -> Unit {
    override fun invoke(event: PurchaseEvent.PurchaseRetryRequested?) {
        purchaseMiddleware.coordinator.openPurchasesDebugPanel()
    }
}

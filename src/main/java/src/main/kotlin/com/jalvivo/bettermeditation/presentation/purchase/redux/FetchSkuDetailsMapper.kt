/*
 * Wraps each SKU details list, empty ones included, into an UpdateSkuDetails event for
 * FetchSkuDetailsSwitchMapper's stream.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.PurchaseEvent
import com.jalvivo.bettermeditation.billing.model.SkuDetails as SkuDetails2

class FetchSkuDetailsMapper : (List<SkuDetails2>) -> PurchaseEvent.UpdateSkuDetails {
    override fun invoke(skuDetails: List<SkuDetails2>): PurchaseEvent.UpdateSkuDetails {
        return PurchaseEvent.UpdateSkuDetails(skuDetails)
    }
}

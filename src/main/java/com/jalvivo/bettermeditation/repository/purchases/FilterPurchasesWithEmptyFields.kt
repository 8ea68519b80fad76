/*
 * Keeps only purchases whose purchase token and order id are both empty; an empty input gives an
 * empty list.
 */
package com.jalvivo.bettermeditation.repository.purchases

import app.journey.model3.PurchaseEntity

internal object FilterPurchasesWithEmptyFields : (List<PurchaseEntity>) -> List<PurchaseEntity> {

    override fun invoke(it: List<PurchaseEntity>): List<PurchaseEntity> =
        it.filter { purchase ->
            purchase.purchaseToken.isEmpty() && purchase.orderId.isEmpty()
        }

}

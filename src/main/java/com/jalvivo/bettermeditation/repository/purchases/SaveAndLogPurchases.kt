/*
 * Success callback that writes the purchase list to the local store and then reports its size as a
 * string to the analytics listener, so three purchases give "3".
 */
package com.jalvivo.bettermeditation.repository.purchases

import app.journey.model3.PurchaseEntity
import app.onesignal.OneSignalPurchaseParamsModel as OneSignalPurchaseParams

internal class SaveAndLogPurchases(
    private val repository: SubscriptionsRepositoryImpl
) : (List<PurchaseEntity>) -> Unit {

    override fun invoke(purchases: List<PurchaseEntity>) {
        repository.localStore.savePurchases(purchases)
        repository.analyticsController.setListener(OneSignalPurchaseParams(purchaseCount = purchases.size.toString()))
    }

}

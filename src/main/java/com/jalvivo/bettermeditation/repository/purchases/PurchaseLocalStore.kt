/*
 * Declares local storage for purchases and SKU details: reads as Single, a Flowable of purchases,
 * and plain calls that write a whole list or, for purchases, a single entry.
 */
package com.jalvivo.bettermeditation.repository.purchases

import app.journey.model3.PurchaseEntity
import app.journey.model3.SkuDetails2 as SkuDetailsEntity
import io.reactivex.Flowable
import io.reactivex.Single

interface PurchaseLocalStore {
    fun getPurchases(): Single<List<PurchaseEntity>>

    fun getSkuDetails(): Single<List<SkuDetailsEntity>>

    fun savePurchases(purchases: List<PurchaseEntity>)

    fun observePurchases(): Flowable<List<PurchaseEntity>>

    fun saveSkuDetails(skuDetails: List<SkuDetailsEntity>)

    fun savePurchase(purchase: PurchaseEntity)
}

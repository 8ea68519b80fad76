package com.jalvivo.bettermeditation.repository.purchases

import billing.state.PurchaseState
import app.journey.model3.PurchaseEntity
import app.journey.model3.SkuDetails2 as SkuDetailsEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

internal interface PurchaseDataSource {
    fun getPurchaseFlow(): Single<List<PurchaseEntity>>
    fun clearPurchases(): Completable
    /**
     * Returns the saved list so callers can chain on it.
     */
    fun savePurchases(purchases: List<PurchaseEntity>): Single<List<PurchaseEntity>>
    fun observeSkuDetails(): Flowable<PurchaseState>
    /**
     * Takes an ArrayList, so plain List callers must convert first.
     */
    fun saveSkuDetails(skuDetails: ArrayList<SkuDetailsEntity>): Single<List<SkuDetailsEntity>>
}

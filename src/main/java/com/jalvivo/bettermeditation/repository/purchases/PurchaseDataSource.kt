package com.jalvivo.bettermeditation.repository.purchases

import billing.state.PurchaseState
import com.jalvivo.bettermeditation.billing.model.SkuItem
import app.journey.model3.PurchaseEntity
import app.journey.model3.SkuDetails2 as SkuDetailsEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface PurchaseDataSource {
    fun getPurchaseFlow(): Single<List<PurchaseEntity>>
    fun clearPurchases(): Completable
    /**
     * Fetches the details of the SKUs with these ids; the result is what SubscriptionsRepositoryImpl stores.
     */
    fun savePurchases(skuIds: List<String>): Single<List<SkuDetailsEntity>>
    fun observeSkuDetails(): Flowable<PurchaseState>
    /**
     * Fetches the details of these SKUs, as savePurchases does for ids.
     */
    fun saveSkuDetails(skuItems: List<SkuItem>): Single<List<SkuDetailsEntity>>
}

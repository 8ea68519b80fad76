/*
 * Declares a repository for purchases and subscriptions: a stream of purchase updates, SKU details
 * for subscriptions, completables that fetch or acknowledge purchases, and the subscription state
 * as both a stream and a single value.
 */
package com.jalvivo.bettermeditation.repository.purchases

import billing.state.PurchaseState
import com.jalvivo.bettermeditation.billing.model.SkuDetails as SkuDetails2
import com.jalvivo.bettermeditation.interactor.purchases.Purchase2
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface PurchasesRepository {

    fun getPurchaseUpdates(): Flowable<List<Purchase2>>

    /**
     * The stored SKU details, or the default list when none are stored.
     */
    fun getPurchaseSubscription(): Single<List<SkuDetails2>>

    fun getPurchaseResults(): Completable

    fun acknowledgePurchases(purchases: List<String>): Completable

    fun getSubscriptionUpdates(): Completable

    fun getSubscriptionState(): Flowable<PurchaseState>

    fun getStateFlow(): Flowable<SubscriptionState>

    fun getStateSingle(): Single<SubscriptionState>
}

package com.jalvivo.bettermeditation.repository.purchases

import billing.state.PurchaseState
import com.jalvivo.bettermeditation.interactor.purchases.Purchase
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface PurchasesRepository {

    val purchaseResults: Flowable<List<Purchase>>

    /**
     * Emits null when there is no subscription purchase.
     */
    val purchaseSubscription: Single<Purchase.SubscriptionPurchase?>

    val purchaseUpdates: Completable

    fun acknowledgePurchases(purchases: List<Purchase>): Completable

    val subscriptionUpdates: Completable

    val subscriptionState: Flowable<PurchaseState>

    /**
     * Stream and one-shot forms of the same subscription state.
     */
    val stateFlow: Flowable<SubscriptionState>

    val stateSingle: Single<SubscriptionState>
}

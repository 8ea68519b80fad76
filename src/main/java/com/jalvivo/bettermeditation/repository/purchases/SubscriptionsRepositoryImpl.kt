/*
 * Implements the purchases repository over a local store, a Google billing store and a REST store.
 * Purchase and state flows observe the local store. deferredPurchases is the fetch path used when
 * the cache is not fresh and when unsynced purchases are uploaded. State reads combine the stored
 * purchases with the override wrapper through CombinePurchaseStateWithWrapper. Helper classes in
 * this package reach back into the public fields here, such as localStore and cacheController.
 */
package com.jalvivo.bettermeditation.repository.purchases

import billing.state.PurchaseState
import app.cache.CacheTracker
import com.jalvivo.bettermeditation.billing.model.SkuDetails as SkuDetails2
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.billing.model.SkuType
import com.jalvivo.bettermeditation.database.entities.PurchaseType
import com.jalvivo.bettermeditation.domain.core.network.CacheState
import com.jalvivo.bettermeditation.interactor.purchases.Purchase2
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import app.journey.model3.PurchaseEntity
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import logging.AppLogger
import app.mapper2.SkuDetailsMapper
import mappers.WebPurchasesMapper
import presenter.Presenter
import java.util.Currency

class SubscriptionsRepositoryImpl(
    localStore: RoomPurchaseLocalStore,
    googleStore: PurchasesGoogleStoreImpl,
    restStore: PurchaseRestStoreImpl,
    val cacheController: CacheTracker,
    val webMapper: WebPurchasesMapper,
    val mapper: SkuDetailsMapper,
    val analyticsController: Presenter,
    val subscriptionStateOverrider: SubscriptionStateOverrider,
) : PurchasesRepository {

    val localStore: PurchaseLocalStore = localStore

    val googleStore: PurchaseDataSource = googleStore

    val restStore: PurchaseRestStore = restStore

    // fetches the purchases lazily on each subscription
    val deferredPurchases: Single<List<PurchaseEntity>> = Single.defer(PurchasesFetchCallable(this))

    /**
     * Emits on each local store change; inactive purchases are dropped before mapping to the
     * domain model.
     */
    override fun getPurchaseUpdates(): Flowable<List<Purchase2>> =
        localStore.observePurchases().map { list ->
            list.filter { it.active }
                .map(mapper::toDomain)
        }

    override fun getPurchaseSubscription(): Single<List<SkuDetails2>> =
        localStore.getSkuDetails()
            .flatMap {
                // An empty local table falls back to the whole SKU catalog rather than an
                // empty result.
                if (it.isNotEmpty()) {
                    Single.just(it.map { skuDetails ->
                        val currency = Currency.getInstance(skuDetails.currencyCode.uppercase())

                        val type: SkuType = when (skuDetails.type) {
                            PurchaseType.SUBSCRIPTION -> SkuType.SUBSCRIPTION
                            PurchaseType.IAP -> SkuType.INAPP
                        }

                        // The price is converted from micros, so 4990000 gives 4.99, while the
                        // introductory price micros are passed on unconverted.
                        SkuDetails2(
                            skuDetails.id,
                            skuDetails.amountMicros / 1000000.0,
                            currency,
                            type,
                            skuDetails.introductoryPrice,
                            skuDetails.introductoryPriceAmountMicros,
                            skuDetails.trialPeriod,
                            skuDetails.billingPeriod
                        )
                    })
                } else {
                    Single.just(SkuDetails2.SkuDetailsCatalog.buildAll())
                }
            }


    /**
     * Clears the purchases in the Google store and then syncs the subscription.
     */
    override fun getSubscriptionUpdates(): Completable =
        googleStore.clearPurchases().andThen(getPurchaseResults())

    /**
     * Fetches SKU details from Google Play (all known SKUs when [items] is empty) and stores them locally.
     */
    override fun acknowledgePurchases(items: List<String>): Completable {
        // Every known SKU, with all four enum groups concatenated, used only when no item ids are
        // given.
        val allSkuList =
            SkuItem.UpsellSubscriptions.values().toList() +
                    SkuItem.Subscription.values() + SkuItem.SubscriptionTrial.values() +
                    SkuItem.Product.values()

        val skuDetails = if (items.isEmpty()) googleStore.saveSkuDetails(allSkuList)
        else googleStore.savePurchases(items)

        // The fetched details are saved locally on success, and the value is then dropped so
        // callers see only completion or an error.
        return skuDetails
            .doOnSuccess(localStore::saveSkuDetails)
            .ignoreElement()
    }

    override fun getPurchaseResults(): Completable =
        deferredPurchases
            .flatMapCompletable { purchases ->
                val filteredByNotSynced = purchases.filter { !it.synced && it.active }
                // An empty fetch completes at once. Otherwise only unsynced active purchases are
                // sent, and an empty filtered list also completes immediately.
                if (purchases.isEmpty()) Completable.complete()
                else Completable.merge(filteredByNotSynced.map {
                    val model = mapper.toDomain(it)
                    // The uploads run merged, and one failure errors the whole Completable; each
                    // local copy is marked synced only after its own upload completes, so a failed
                    // upload leaves it unsynced.
                    restStore.sendPurchase(model).doOnComplete {
                        localStore.savePurchase(it.copy(synced = true))
                    }
                })
            }

    override fun getSubscriptionState(): Flowable<PurchaseState> =
        googleStore.observeSkuDetails()

    /**
     * combineLatest emits only after both the wrapper stream and the local store have emitted,
     * then again on each change of either; wrapper emissions are buffered under backpressure.
     */
    override fun getStateFlow(): Flowable<SubscriptionState> =
        Flowable.combineLatest(
            subscriptionStateOverrider.wrapperObservable
                .toFlowable(BackpressureStrategy.BUFFER),
            localStore.observePurchases().map {
                mapper.toState(it)
            },
            CombinePurchaseStateWithWrapper
        )

    override fun getStateSingle(): Single<SubscriptionState> {
        // A fresh cache is read from the local store; any other cache state triggers a fetch
        // through deferredPurchases.
        val local = if (cacheController.state == CacheState.FRESH) localStore.getPurchases()
        else deferredPurchases

        val stateSingle =
            local.map { mapper.toState(it) }.doOnSuccess {
                AppLogger.log("getSubscriptionState $it")
            }

        // Takes the wrapper's first value; the Single fails if the wrapper stream completes
        // without emitting one.
        val wrapperSingle = subscriptionStateOverrider.wrapperObservable.firstOrError()

        return wrapperSingle.zipWith(stateSingle, CombinePurchaseStateWithWrapper)
    }
}

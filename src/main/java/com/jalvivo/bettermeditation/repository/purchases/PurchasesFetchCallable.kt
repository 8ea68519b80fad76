package com.jalvivo.bettermeditation.repository.purchases

import app.journey.model3.PurchaseEntity
import io.reactivex.Single
import java.util.concurrent.Callable

class PurchasesFetchCallable(@JvmField val repository: SubscriptionsRepositoryImpl) : Callable<Single<List<PurchaseEntity>>> {

    /**
     * A new pipeline is built on every call. Nothing is shared between calls.
     */
    override fun call(): Single<List<PurchaseEntity>> {
        val storePurchases = repository.googleStore.getPurchaseFlow()
        // A remote error is replaced by the stored web purchases here. The merge below
        // therefore still runs with store purchases.
        val remotePurchases = repository.restStore.getPurchases()
            .map(MapWebPurchasesModel(repository))
            .onErrorResumeNext(FallbackToLocalOnError(repository))
        // Store and remote purchases are combined by CombineActivePurchases. A store failure is
        // not covered by the remote fallback.
        val activePurchases = Single.zip(storePurchases, remotePurchases, CombineActivePurchases(repository))
            .doOnSubscribe(MarkCacheDirtyOnSubscribe(repository))
            .doOnSuccess(MarkCacheFreshOnSuccess(repository))
            .doOnError(MarkCacheDirtyOnError(repository))
            // Errors from the merge or any of the stages above fall back to the stored purchases.
            .onErrorResumeNext(FallbackToLocalPurchases(repository))
        // The stored purchases are fetched independently and only joined with the active
        // purchases by MergeRemoteAndLocalPurchases.
        return activePurchases
            .zipWith(repository.localStore.getPurchases(), MergeRemoteAndLocalPurchases(repository))
            .doOnSuccess(SaveAndLogPurchases(repository))
    }
}

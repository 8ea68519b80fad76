/*
 * Error handler that ignores the throwable and resumes with every locally stored purchase,
 * unfiltered, read through the repository's local store.
 */
package com.jalvivo.bettermeditation.repository.purchases

import app.journey.model3.PurchaseEntity
import io.reactivex.SingleSource

internal class FallbackToLocalPurchases(
    private val repository: SubscriptionsRepositoryImpl
) : (Throwable) -> SingleSource<List<PurchaseEntity>> {

    override fun invoke(it: Throwable): SingleSource<List<PurchaseEntity>> =
        repository.localStore.getPurchases()
}

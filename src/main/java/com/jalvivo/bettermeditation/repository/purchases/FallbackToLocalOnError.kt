/*
 * Error handler that ignores the throwable and resumes with the locally stored purchases, keeping
 * only those that FilterPurchasesWithEmptyFields lets through.
 */
package com.jalvivo.bettermeditation.repository.purchases

import app.journey.model3.PurchaseEntity
import io.reactivex.SingleSource

internal class FallbackToLocalOnError(
    private val repository: SubscriptionsRepositoryImpl
) : (Throwable) -> SingleSource<List<PurchaseEntity>> {

    override fun invoke(it: Throwable): SingleSource<List<PurchaseEntity>> =
        repository.localStore.getPurchases().map(FilterPurchasesWithEmptyFields)
}

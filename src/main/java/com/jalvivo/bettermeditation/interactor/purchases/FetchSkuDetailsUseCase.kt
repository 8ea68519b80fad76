/*
 * Passes the itemsToFetch list of a FetchSkuDetailsRequest to the repository's
 * acknowledgePurchases and returns that Completable unchanged.
 */
package com.jalvivo.bettermeditation.interactor.purchases

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletableWithRequest
import com.jalvivo.bettermeditation.repository.purchases.PurchasesRepository
import io.reactivex.Completable

class FetchSkuDetailsUseCase(
    private val repository: PurchasesRepository
) : UseCaseCompletableWithRequest<FetchSkuDetailsRequest>() {

    override fun buildUseCaseCompletable(): Completable {
        // A default request passes an empty list.
        return repository.acknowledgePurchases(request.itemsToFetch)
    }
}

/*
 * Returns the repository's getPurchaseSubscription result as a one-shot Single of billing-model
 * SkuDetails, imported under the alias SkuDetails2. No mapping or filtering is applied, so the
 * list arrives exactly as the repository emits it.
 */
package com.jalvivo.bettermeditation.interactor.purchases

import com.jalvivo.bettermeditation.billing.model.SkuDetails as SkuDetails2
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.repository.purchases.PurchasesRepository
import io.reactivex.Single

class GetPurchasesUseCase(
    private val repository: PurchasesRepository
) : UseCaseSingle<List<SkuDetails2>>() {

    override fun buildUseCaseSingle(): Single<List<SkuDetails2>> {
        return repository.getPurchaseSubscription()
    }
}

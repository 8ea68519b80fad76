/*
 * Streams lists of Purchase2 from the repository's getPurchaseUpdates. Each emitted list may mix
 * Product, Subscription and NoPurchase entries and is passed on as is.
 */
package com.jalvivo.bettermeditation.interactor.purchases

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseFlowable
import com.jalvivo.bettermeditation.repository.purchases.PurchasesRepository
import io.reactivex.Flowable as g_2

class ObserveSubscriptionsUseCase(
    private val subscriptionsRepository: PurchasesRepository
) : UseCaseFlowable<List<Purchase2>>() {

    override fun buildUseCaseFlowable(): g_2<List<Purchase2>> {
        return subscriptionsRepository.getPurchaseUpdates()
    }
}

/*
 * Streams PurchaseState values from the repository's getSubscriptionState Flowable, named here
 * through the alias g_2, without transforming them, so each emission reaches subscribers
 * unchanged.
 */
package com.jalvivo.bettermeditation.interactor.purchases

import billing.state.PurchaseState
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseFlowable
import com.jalvivo.bettermeditation.repository.purchases.PurchasesRepository
import io.reactivex.Flowable as g_2

class ObservePurchaseFlowUseCase(
    private val repository: PurchasesRepository
) : UseCaseFlowable<PurchaseState>() {

    override fun buildUseCaseFlowable(): g_2<PurchaseState> {
        return repository.getSubscriptionState()
    }
}

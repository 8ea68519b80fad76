/*
 * Streams SubscriptionState updates from the repository's getStateFlow, the continuing counterpart
 * of the single read in GetSubscriptionStateUseCase, and passes the values through unchanged.
 */
package com.jalvivo.bettermeditation.interactor.purchases

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseFlowable
import com.jalvivo.bettermeditation.repository.purchases.PurchasesRepository
import io.reactivex.Flowable as g_2

class ObserveSubscriptionStateUseCase(
    private val subscriptionsRepository: PurchasesRepository
) : UseCaseFlowable<SubscriptionState>() {

    override fun buildUseCaseFlowable(): g_2<SubscriptionState> {
        return subscriptionsRepository.getStateFlow()
    }
}

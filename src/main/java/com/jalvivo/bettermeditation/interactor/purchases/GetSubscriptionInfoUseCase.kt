/*
 * Reads the subscription state once from the repository and wraps it in SubscriptionInfo through
 * the constructor reference, so an error from getStateSingle passes through unchanged.
 */
package com.jalvivo.bettermeditation.interactor.purchases

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.repository.purchases.PurchasesRepository
import io.reactivex.Single

class GetSubscriptionInfoUseCase(
    private val subscriptionsRepository: PurchasesRepository
) : UseCaseSingle<SubscriptionInfo>() {

    override fun buildUseCaseSingle(): Single<SubscriptionInfo> {
        return subscriptionsRepository.getStateSingle().map(::SubscriptionInfo)
    }
}

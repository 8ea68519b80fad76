/*
 * Returns the repository's one-shot subscription state as is. GetSubscriptionInfoUseCase reads the
 * same getStateSingle source but wraps the result in SubscriptionInfo.
 */
package com.jalvivo.bettermeditation.interactor.purchases

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.repository.purchases.PurchasesRepository
import io.reactivex.Single

class GetSubscriptionStateUseCase(
    private val subscriptionsRepository: PurchasesRepository
) : UseCaseSingle<SubscriptionState>() {

    override fun buildUseCaseSingle(): Single<SubscriptionState> {
        return subscriptionsRepository.getStateSingle()
    }
}

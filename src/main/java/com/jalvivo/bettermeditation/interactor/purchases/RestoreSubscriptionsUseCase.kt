/*
 * Runs the repository's getSubscriptionUpdates and returns that Completable unchanged, so success
 * or error comes straight from the repository.
 */
package com.jalvivo.bettermeditation.interactor.purchases

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletable
import com.jalvivo.bettermeditation.repository.purchases.PurchasesRepository
import io.reactivex.Completable

class RestoreSubscriptionsUseCase(
    private val subscriptionsRepository: PurchasesRepository
) : UseCaseCompletable() {

    override fun buildUseCaseCompletable(): Completable {
        return subscriptionsRepository.getSubscriptionUpdates()
    }
}

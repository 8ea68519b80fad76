/*
 * For each value from the auth repository's observeState, runs getPurchaseResults and ignores the
 * value itself. onErrorComplete turns any error from either source into normal completion, so
 * subscribers never see a failure.
 */
package com.jalvivo.bettermeditation.interactor.purchases

import app.auth.AuthRepository
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletable
import com.jalvivo.bettermeditation.repository.purchases.PurchasesRepository
import io.reactivex.Completable

class SyncSubscriptionUseCase(
    private val userRepository: AuthRepository,
    private val subscriptionsRepository: PurchasesRepository
) : UseCaseCompletable() {

    override fun buildUseCaseCompletable(): Completable {
        return userRepository.observeState()
            .flatMapCompletable { subscriptionsRepository.getPurchaseResults() }
            .onErrorComplete()
    }
}

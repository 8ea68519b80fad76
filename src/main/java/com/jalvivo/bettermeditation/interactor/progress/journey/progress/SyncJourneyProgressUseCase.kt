/*
 * Syncs all journey progress each time the auth state stream emits, ignoring the emitted value.
 */
package com.jalvivo.bettermeditation.interactor.progress.journey.progress

import app.auth.AuthRepository
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletable
import com.jalvivo.bettermeditation.repository.progress.journey.JourneyProgressRepository
import io.reactivex.Completable

class SyncJourneyProgressUseCase(
    private val progressRepository: JourneyProgressRepository,
    private val userRepository: AuthRepository
) : UseCaseCompletable() {

    /**
     * The trailing onErrorComplete turns any error from the auth stream or the sync into
     * completion, so subscribers never receive onError.
     */
    override fun buildUseCaseCompletable(): Completable = userRepository.observeState()
        .flatMapCompletable {
            progressRepository.syncWholeJourneyProgress()
        }.onErrorComplete()
}

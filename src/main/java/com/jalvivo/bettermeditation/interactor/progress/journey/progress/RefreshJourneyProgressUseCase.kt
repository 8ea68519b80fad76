/*
 * Refreshes journey progress each time the auth state stream emits, fetching the whole progress
 * but keeping none of it.
 */
package com.jalvivo.bettermeditation.interactor.progress.journey.progress

import app.auth.AuthRepository
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletable
import com.jalvivo.bettermeditation.repository.progress.journey.JourneyProgressRepository
import io.reactivex.Completable

class RefreshJourneyProgressUseCase(
    private val progressRepository: JourneyProgressRepository,
    private val userRepository: AuthRepository
) : UseCaseCompletable() {

    override fun buildUseCaseCompletable(): Completable = userRepository.observeState()
        .flatMapCompletable {
            // ignoreElement drops the fetched value, so the Completable only reports whether the
            // fetch succeeded or failed.
            progressRepository.getWholeJourneyProgress().ignoreElement()
        }
}

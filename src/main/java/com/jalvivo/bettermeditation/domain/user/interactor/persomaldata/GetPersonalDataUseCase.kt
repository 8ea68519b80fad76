/*
 * Builds the Completable by returning the repository's personalDataFlow as is, so its completion
 * and errors reach the caller unchanged.
 */
package com.jalvivo.bettermeditation.domain.user.interactor.persomaldata

import app.privacy.PersonalDataRepository
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletable
import io.reactivex.Completable

class GetPersonalDataUseCase(
    private val personalDataRepository: PersonalDataRepository
) : UseCaseCompletable() {

    override fun buildUseCaseCompletable(): Completable =
        personalDataRepository.personalDataFlow()
}

package com.jalvivo.bettermeditation.domain.affirmation.interactor

import affirmation.Affirmation
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcherWithRequest
import storage.ItemStore

internal class UpdateAffirmationUseCase(
    private val repository: ItemStore
) : UseCaseIoDispatcherWithRequest<Unit, Affirmation>() {

    /**
     * Identical to SaveAffirmationUseCase except it calls update rather than save.
     */
    override suspend fun execute(request: Affirmation) {
        repository.update(request)
    }
}

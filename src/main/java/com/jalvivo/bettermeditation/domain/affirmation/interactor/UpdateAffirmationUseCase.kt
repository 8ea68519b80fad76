package com.jalvivo.bettermeditation.domain.affirmation.interactor

import affirmation.Affirmation
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcherWithRequest
import storage.ItemStore

internal class UpdateAffirmationUseCase(
    private val repository: ItemStore
) : UseCaseIoDispatcherWithRequest<Unit, Affirmation>() {

    /**
     * The store has no update: the stored row with the affirmation's id is replaced by it.
     */
    override suspend fun execute(request: Affirmation) {
        repository.delete(request)
        repository.save(request)
    }
}

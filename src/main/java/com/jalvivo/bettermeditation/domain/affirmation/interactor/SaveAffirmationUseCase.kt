/*
 * Hands the request Affirmation to the ItemStore's save call and returns Unit, keeping no state
 * between calls.
 */
package com.jalvivo.bettermeditation.domain.affirmation.interactor

import affirmation.Affirmation
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcherWithRequest
import storage.ItemStore

internal class SaveAffirmationUseCase(
    private val repository: ItemStore
) : UseCaseIoDispatcherWithRequest<Unit, Affirmation>() {

    override suspend fun execute(request: Affirmation) {
        repository.save(request)
    }

}

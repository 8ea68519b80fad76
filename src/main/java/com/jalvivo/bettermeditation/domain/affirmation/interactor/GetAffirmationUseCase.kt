/*
 * Returns whatever Affirmation the ItemStore's load call yields, passing a null result straight
 * through.
 */
package com.jalvivo.bettermeditation.domain.affirmation.interactor

import affirmation.Affirmation
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcher
import storage.ItemStore

internal class GetAffirmationUseCase(
    private val repository: ItemStore
) : UseCaseIoDispatcher<Affirmation?>() {

    override suspend fun execute(): Affirmation? = repository.load()
}

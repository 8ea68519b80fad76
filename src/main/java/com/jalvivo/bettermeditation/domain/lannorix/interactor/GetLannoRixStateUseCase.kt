/*
 * Returns the result of fetchProfile on the content repository as a SyvoTiaModel, with no request
 * and no transformation in between.
 */
package com.jalvivo.bettermeditation.domain.lannorix.interactor

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcher
import app.syvotia.model.SyvoTiaModel
import repository.api.ContentRepository

internal class GetLannoRixStateUseCase(
    private val repository: ContentRepository
) : UseCaseIoDispatcher<SyvoTiaModel>() {
    override suspend fun execute(): SyvoTiaModel {
        return repository.fetchProfile()
    }
}

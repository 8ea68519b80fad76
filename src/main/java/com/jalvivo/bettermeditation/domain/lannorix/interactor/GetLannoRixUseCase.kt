package com.jalvivo.bettermeditation.domain.lannorix.interactor

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcher
import repository.api.ContentRepository

/**
 * Returns whatever fetchTags on the repository yields, typed only as Any, so callers must cast the
 * result themselves.
 */
internal class GetLannoRixUseCase(
    private val lannoRixRepository: ContentRepository
) : UseCaseIoDispatcher<Any>() {

    override suspend fun execute(): Any {
        return lannoRixRepository.fetchTags()
    }
}

/*
 * Passes the request's episode id to addTag on the content repository, returning nothing.
 */
package com.jalvivo.bettermeditation.domain.lannorix.interactor

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcherWithRequest
import app.episode2.CompleteEpisodeRequest
import repository.api.ContentRepository

internal class CompleteEpisodeUseCase(
    private val repository: ContentRepository
) : UseCaseIoDispatcherWithRequest<Unit, CompleteEpisodeRequest>() {

    override suspend fun execute(request: CompleteEpisodeRequest) {
        // Only episodeId is read from the request; it goes straight to addTag.
        repository.addTag(request.episodeId)
    }
}

/*
 * Maps the repository's contents Single into stories, copying each one with its id raised by
 * 300000 and payable forced off.
 */
package com.jalvivo.bettermeditation.domain.sleep.interactor

import app.content2.Story
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import content.repository.ContentRepository
import io.reactivex.Single

class GetStoriesUseCase internal constructor(
    private val storiesRepository: ContentRepository,
) : UseCaseSingle<List<Story>>() {

    override fun buildUseCaseSingle(): Single<List<Story>> {
        // Example: stored id 12 becomes 300012, and payable is false for every story whatever its
        // stored value.
        return storiesRepository.contents.map { list ->
            list.map { sound ->
                sound.copy(
                    id = sound.id + 300000,
                    payable = false,
                )
            }
        }
    }
}

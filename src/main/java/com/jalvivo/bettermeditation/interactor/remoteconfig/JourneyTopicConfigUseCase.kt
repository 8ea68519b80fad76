/*
 * Emits the journey topic config only after the repository's fetch and sendAll complete, and falls
 * back to NoJourneyConfig if either of them or the read fails.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepository
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepositoryImpl
import io.reactivex.Single

class JourneyTopicConfigUseCase(
    remoteConfigRepository: RemoteConfigRepositoryImpl
): UseCaseSingle<JourneyTopicConfig>() {

    val repository: RemoteConfigRepository = remoteConfigRepository

    override fun buildUseCaseSingle(): Single<JourneyTopicConfig> =
        repository.fetch().andThen(repository.sendAll())
        .andThen(Single.defer(JourneyTopicConfigCall(this)))
            .onErrorReturnItem(JourneyTopicConfig.NoJourneyConfig)
}

/*
 * Runs the repository's fetch and then reads the subtask config, emitting an empty SubTaskConfig
 * on any error; unlike the other fetching use cases here, it skips sendAll.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepository
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepositoryImpl
import io.reactivex.Single

class SubTaskConfigUseCase(
    remoteConfigRepository: RemoteConfigRepositoryImpl
): UseCaseSingle<SubTaskConfig>() {

    val repository: RemoteConfigRepository = remoteConfigRepository

    override fun buildUseCaseSingle(): Single<SubTaskConfig> =
        repository.fetch()
            .andThen(Single.defer(SubTaskConfigCall(this)))
            .onErrorReturnItem(SubTaskConfig())
}

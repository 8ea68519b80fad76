/*
 * Runs the repository's fetch, then sendAll, then reads the flow topics config, emitting an empty
 * FlowTopicsDataConfig if any step fails.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepository
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepositoryImpl
import io.reactivex.Single

class FlowTopicsUseCase(
    remoteConfigRepository: RemoteConfigRepositoryImpl
) : UseCaseSingle<FlowTopicsDataConfig>() {

    val repository: RemoteConfigRepository = remoteConfigRepository

    override fun buildUseCaseSingle(): Single<FlowTopicsDataConfig> =
        repository.fetch()
            .andThen(repository.sendAll())
            .andThen(Single.defer(FlowTopicsCall(this)))
            .onErrorReturnItem(FlowTopicsDataConfig())
}

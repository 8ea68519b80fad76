/*
 * Emits the DobivashkaConfig after the repository's fetch and then sendAll Completables finish,
 * with the config read deferred until both have completed; an error anywhere in the chain yields
 * DobivashkaConfig.DobivashkaX.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepository
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepositoryImpl
import io.reactivex.Single

class CloseButtonConfigUseCase(
    repository: RemoteConfigRepositoryImpl
)
    : UseCaseSingle<DobivashkaConfig>() {

    val repository: RemoteConfigRepository = repository

    override fun buildUseCaseSingle(): Single<DobivashkaConfig> =
        repository.fetch().andThen(repository.sendAll())
            .andThen(Single.defer(CloseButtonConfigCall(this)))
            .onErrorReturnItem(DobivashkaConfig.DobivashkaX)
}

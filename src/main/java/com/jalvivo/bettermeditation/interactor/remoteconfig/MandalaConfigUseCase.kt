/*
 * Emits the alternative mandala config after the repository's fetch and sendAll complete; an error
 * from fetch, sendAll or the read yields NoConfigMandala instead.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepository
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepositoryImpl
import io.reactivex.Single

class MandalaConfigUseCase(
    remoteConfigRepository: RemoteConfigRepositoryImpl
): UseCaseSingle<AlternativeMandalaConfig>() {

    val repository: RemoteConfigRepository = remoteConfigRepository

    override fun buildUseCaseSingle(): Single<AlternativeMandalaConfig> =
        repository.fetch().andThen(repository.sendAll())
            .andThen(Single.defer(MandalaConfigCall(this)))
            .onErrorReturnItem(AlternativeMandalaConfig.NoConfigMandala)
}

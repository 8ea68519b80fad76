/*
 * Reads the lannorix topic config on subscription, with no fetch before it, and emits
 * NoConfigTopic if the read fails.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepository
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepositoryImpl
import io.reactivex.Single

class VariantNoConfigUseCase(
    remoteConfigRepository: RemoteConfigRepositoryImpl
) : UseCaseSingle<LannorixTopicConfig>() {

    /**
     * Public so VariantNoConfigCall can reach the repository through this use case.
     */
    val repository: RemoteConfigRepository = remoteConfigRepository

    override fun buildUseCaseSingle(): Single<LannorixTopicConfig> =
        Single.defer(VariantNoConfigCall(this))
            .onErrorReturnItem(LannorixTopicConfig.NoConfigTopic)
}

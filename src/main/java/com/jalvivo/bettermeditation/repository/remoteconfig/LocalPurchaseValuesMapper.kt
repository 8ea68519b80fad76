package com.jalvivo.bettermeditation.repository.remoteconfig

import com.jalvivo.bettermeditation.interactor.remoteconfig.FbPurchaseValueConfig
import app.pricing.LocalPurchaseValuesModel

internal class LocalPurchaseValuesMapper(
    private val repository: RemoteConfigRepositoryImpl
) : Function1<FbPurchaseValueConfig, LocalPurchaseValuesModel> {

    /**
     * Only value2 is mapped, and the other FbPurchaseValueConfig fields are dropped.
     */
    override fun invoke(config: FbPurchaseValueConfig): LocalPurchaseValuesModel =
        repository.localPurchaseMapper.map(config.value2)
}

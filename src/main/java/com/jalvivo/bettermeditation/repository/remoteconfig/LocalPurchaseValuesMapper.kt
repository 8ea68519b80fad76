/*
 * Converts a LocalPurchaseValuesConfig into a LocalPurchaseValuesModel by passing its value to the
 * repository's localPurchaseMapper.toRuleSet. The mapper is looked up through the repository on
 * every call, so this class keeps no state of its own.
 */
package com.jalvivo.bettermeditation.repository.remoteconfig

import com.jalvivo.bettermeditation.interactor.remoteconfig.LocalPurchaseValuesConfig
import app.pricing.LocalPurchaseValuesModel

internal class LocalPurchaseValuesMapper(
    private val repository: RemoteConfigRepositoryImpl
) : Function1<LocalPurchaseValuesConfig, LocalPurchaseValuesModel> {

    /**
     * Only value2 is mapped, and the other LocalPurchaseValuesConfig fields are dropped.
     */
    override fun invoke(config: LocalPurchaseValuesConfig): LocalPurchaseValuesModel =
        repository.localPurchaseMapper.toRuleSet(config.value)
}

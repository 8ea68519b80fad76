/*
 * Sends A/B config values to the analytics controller as a key-to-value filter map.
 */
package com.jalvivo.bettermeditation.repository.remoteconfig

import com.jalvivo.bettermeditation.interactor.remoteconfig.ConfigValue

internal class ConfigMapSender(private val repository: RemoteConfigRepositoryImpl) :
    Function1<List<ConfigValue<String>>, Unit> {

    override fun invoke(abConfigs: List<ConfigValue<String>>) {
        // setFilters is never called with an empty map.
        if (abConfigs.isNotEmpty()) {
            // Map order follows the list, and a duplicate key keeps its last value.
            repository.analyticsController.setFilters(abConfigs.associateTo(LinkedHashMap()) { it.key to it.value })
        }
    }
}

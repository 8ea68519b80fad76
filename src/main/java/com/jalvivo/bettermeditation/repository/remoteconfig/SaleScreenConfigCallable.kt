/*
 * Exposes the store's sale-screen reader as a Callable, so SingleFromCallable re-runs it on every
 * subscription.
 */
package com.jalvivo.bettermeditation.repository.remoteconfig

import com.jalvivo.bettermeditation.interactor.remoteconfig.DobivashkaConfig
import java.util.concurrent.Callable

class SaleScreenConfigCallable(private val store: FirebaseRemoteConfigStore) :
    Callable<DobivashkaConfig> {
    override fun call(): DobivashkaConfig {
        return store.readSaleScreenConfig()
    }
}

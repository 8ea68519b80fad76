/*
 * Defers the store's alternative mandala config read until call() runs, and reads again on every
 * call.
 */
package com.jalvivo.bettermeditation.repository.remoteconfig

import com.jalvivo.bettermeditation.interactor.remoteconfig.AlternativeMandalaConfig
import java.util.concurrent.Callable

class AltMandalaConfigCallable(@JvmField val store: FirebaseRemoteConfigStore) : Callable<AlternativeMandalaConfig> {
    override fun call() = store.readAltMandalaConfig()
}

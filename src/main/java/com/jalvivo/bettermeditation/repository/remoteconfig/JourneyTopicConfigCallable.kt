/*
 * Defers the store's topic journey config read until call() runs, and reads again on every call.
 */
package com.jalvivo.bettermeditation.repository.remoteconfig

import com.jalvivo.bettermeditation.interactor.remoteconfig.JourneyTopicConfig
import java.util.concurrent.Callable

class JourneyTopicConfigCallable(@JvmField val store: FirebaseRemoteConfigStore) : Callable<JourneyTopicConfig> {
    override fun call() = store.readTopicJourneyConfig()
}

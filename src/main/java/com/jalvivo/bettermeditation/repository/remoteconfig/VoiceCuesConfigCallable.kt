/*
 * Defers the store's voice cues config read until call() runs, and reads again on every call.
 */
package com.jalvivo.bettermeditation.repository.remoteconfig

import com.jalvivo.bettermeditation.interactor.remoteconfig.BreathVoiceCuesConfig as VoiceCuesConfig
import java.util.concurrent.Callable

class VoiceCuesConfigCallable(@JvmField val store: FirebaseRemoteConfigStore) : Callable<VoiceCuesConfig> {
    override fun call() = store.readVoiceCuesConfig()
}

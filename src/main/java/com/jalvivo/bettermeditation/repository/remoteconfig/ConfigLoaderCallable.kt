package com.jalvivo.bettermeditation.repository.remoteconfig

import java.util.concurrent.Callable

class ConfigLoaderCallable(@JvmField val store: RemoteConfigFirebaseStoreImpl) : Callable<Any> {
    /**
     * readAltMandalaConfig runs only when call is invoked, on the calling thread.
     */
    override fun call() = store.readAltMandalaConfig()
}

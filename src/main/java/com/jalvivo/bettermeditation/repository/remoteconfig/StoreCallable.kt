package com.jalvivo.bettermeditation.repository.remoteconfig

import java.util.concurrent.Callable

class StoreCallable(@JvmField val store: RemoteConfigFirebaseStoreImpl) : Callable<Any> {
    /**
     * readVoiceCuesConfig runs only when call is invoked, on the calling thread.
     */
    override fun call() = store.readVoiceCuesConfig()
}

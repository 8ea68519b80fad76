package com.jalvivo.bettermeditation.repository.remoteconfig

import java.util.concurrent.Callable

class ConfigSourceCallable(@JvmField val store: RemoteConfigFirebaseStoreImpl) : Callable<Any> {
    /**
     * readTopicJourneyConfig runs only when call is invoked, on the calling thread.
     */
    override fun call() = store.readTopicJourneyConfig()
}

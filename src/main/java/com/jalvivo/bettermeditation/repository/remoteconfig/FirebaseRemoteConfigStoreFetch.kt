package com.jalvivo.bettermeditation.repository.remoteconfig

import kotlinx.coroutines.CoroutineScope

// Suspend lambda used by RemoteConfigFirebaseStoreImpl's fetch.
internal fun RemoteConfigFirebaseStoreImpl.fetchBlock(): suspend CoroutineScope.() -> Unit = {
    config.checkAvailability()
}

package com.jalvivo.bettermeditation.repository.remoteconfig

import kotlinx.coroutines.CoroutineScope

// Suspend lambda used by FirebaseRemoteConfigStore's fetch.
internal fun FirebaseRemoteConfigStore.fetchBlock(): suspend CoroutineScope.() -> Unit = {
    config.checkAvailability()
}

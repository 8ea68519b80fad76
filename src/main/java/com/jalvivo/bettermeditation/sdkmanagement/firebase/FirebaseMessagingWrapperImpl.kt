package com.jalvivo.bettermeditation.sdkmanagement.firebase

import app.analytics2.DeviceIdProvider
import com.jalvivo.bettermeditation.sdkmanagement.firebase.proxy.FirebaseMessagingProxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class FirebaseMessagingWrapperImpl(
    private val firebaseMessaging: FirebaseMessagingProxy
) : DeviceIdProvider {

    // Stays null until the SDK is enabled or disabled for the first time.
    private val enabledState = MutableStateFlow<Boolean?>(null)

    /**
     * Enable the proxy before publishing true, so a suspended getToken queries an SDK that is
     * already on.
     */
    override fun onConnected() {
        firebaseMessaging.onConnected()
        enabledState.value = true
    }

    /**
     * Once false is published, getToken returns "" without touching the proxy.
     */
    override fun onDisconnected() {
        firebaseMessaging.onDisconnected()
        enabledState.value = false
    }

    // Suspends until the enabled state is known; an empty token is returned while disabled.
    override suspend fun fetchDeviceId(): String = enabledState
        .filterNotNull()
        .map { if (it) firebaseMessaging.fetchDeviceId() else "" }
        .first()

}

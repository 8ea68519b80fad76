/*
 * Hands every AvailabilityChecker call straight to the remote-config proxy, with no enabled-state
 * flag, so checks and URLs are served even before onConnected.
 */
package com.jalvivo.bettermeditation.sdkmanagement.firebase

import app.analytics2.AvailabilityChecker
import com.jalvivo.bettermeditation.sdkmanagement.firebase.proxy.FirebaseRemoteConfigProxy

internal class FirebaseRemoteConfigWrapperImpl(
    private val firebaseRemoteConfig: FirebaseRemoteConfigProxy
) : AvailabilityChecker {

    /**
     * Suspends for as long as the proxy's check takes.
     */
    override suspend fun checkAvailability(): Boolean = firebaseRemoteConfig.checkAvailability()

    override fun buildUrl(key: String): String = firebaseRemoteConfig.buildUrl(key)

    override fun onConnected() = firebaseRemoteConfig.onConnected()

    override fun onDisconnected() = firebaseRemoteConfig.onDisconnected()

}

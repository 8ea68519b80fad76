package com.jalvivo.bettermeditation.sdkmanagement.firebase

import app.analytics2.TokenProvider
import com.jalvivo.bettermeditation.sdkmanagement.firebase.proxy.FirebaseInstallationsProxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class FirebaseInstallationsWrapperImpl(
    private val firebaseInstallations: FirebaseInstallationsProxy
) : TokenProvider {

    // Stays null until the SDK is enabled or disabled for the first time.
    private val enabledState = MutableStateFlow<Boolean?>(null)

    /**
     * The proxy is enabled before the state turns true, so a suspended getInstallationsId resumes
     * only once the SDK can answer.
     */
    override fun onConnected() {
        firebaseInstallations.onConnected()
        enabledState.value = true
    }

    /**
     * Repeated calls emit nothing new, because a StateFlow ignores an equal value.
     */
    override fun onDisconnected() {
        firebaseInstallations.onDisconnected()
        enabledState.value = false
    }

    // Suspends until the enabled state is known, then asks the SDK only if it is enabled.
    override suspend fun fetchToken(): String? = enabledState
        .filterNotNull()
        .map { if (it) firebaseInstallations.fetchToken() else null }
        .first()

}

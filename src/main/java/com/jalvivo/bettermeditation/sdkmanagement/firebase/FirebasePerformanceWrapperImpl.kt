/*
 * Relays connect and disconnect to the performance proxy and toggles a Mutex flag that starts
 * locked. This class overrides no logging methods.
 */
package com.jalvivo.bettermeditation.sdkmanagement.firebase

import app.analytics2.SimpleEventLogger
import com.jalvivo.bettermeditation.sdkmanagement.firebase.proxy.FirebasePerformanceProxy
import kotlinx.coroutines.sync.Mutex

internal class FirebasePerformanceWrapperImpl(
    private val firebasePerformance: FirebasePerformanceProxy
) : SimpleEventLogger {

    // Locked while the SDK is disabled.
    private val mutex: Mutex = Mutex(locked = true)

    override fun onConnected() {
        firebasePerformance.onConnected()
        // The isLocked check stops unlock from throwing on a repeated connect.
        if (mutex.isLocked) mutex.unlock()
    }

    override fun onDisconnected() {
        firebasePerformance.onDisconnected()
        mutex.tryLock()
    }

}

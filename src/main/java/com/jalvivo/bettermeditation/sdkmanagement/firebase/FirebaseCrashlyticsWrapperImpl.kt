/*
 * Passes custom keys, log messages and exceptions to the Crashlytics proxy only after onConnected
 * has unlocked the Mutex flag. The proxy is notified before the flag changes in both directions,
 * and until the first onConnected every call is dropped.
 */
package com.jalvivo.bettermeditation.sdkmanagement.firebase

import app.analytics2.ErrorLogger
import com.jalvivo.bettermeditation.sdkmanagement.firebase.proxy.FirebaseCrashlyticsProxy
import kotlinx.coroutines.sync.Mutex

internal class FirebaseCrashlyticsWrapperImpl(
    private val firebaseCrashlytics: FirebaseCrashlyticsProxy
) : ErrorLogger {

    // Locked while the SDK is disabled; calls are dropped in that state.
    private val mutex: Mutex = Mutex(locked = true)

    override fun setCustomKey(key: String, value: String) {
        if (!mutex.isLocked) firebaseCrashlytics.setCustomKey(key, value)
    }

    override fun logMessage(id: String) {
        if (!mutex.isLocked) firebaseCrashlytics.logMessage(id)
    }

    override fun recordException(error: Throwable) {
        if (!mutex.isLocked) firebaseCrashlytics.recordException(error)
    }

    override fun onConnected() {
        firebaseCrashlytics.onConnected()
        // Guarded because unlocking an unlocked Mutex throws IllegalStateException.
        if (mutex.isLocked) mutex.unlock()
    }

    override fun onDisconnected() {
        firebaseCrashlytics.onDisconnected()
        // Does not suspend, and repeated disconnects leave the mutex locked.
        mutex.tryLock()
    }

}

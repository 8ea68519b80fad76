/*
 * Forwards analytics events, user properties and screen views to the proxy only while the SDK is
 * enabled. The Mutex acts as a plain flag: it starts locked, so calls are dropped until
 * onConnected unlocks it, and onDisconnected locks it again.
 */
package com.jalvivo.bettermeditation.sdkmanagement.firebase

import app.analytics2.EventLogger
import com.jalvivo.bettermeditation.sdkmanagement.firebase.proxy.FirebaseAnalyticsProxy
import kotlinx.coroutines.sync.Mutex

internal class FirebaseAnalyticsWrapperImpl(
    private val firebaseAnalytics: FirebaseAnalyticsProxy
) : EventLogger {

    // Locked while the SDK is disabled; calls are dropped in that state.
    private val mutex: Mutex = Mutex(locked = true)

    override fun logEvent(name: String, params: Map<String, Any>) {
        if (!mutex.isLocked) firebaseAnalytics.logEvent(name, params)
    }

    override fun setUserProperty(name: String, value: String?) {
        if (!mutex.isLocked) firebaseAnalytics.setUserProperty(name, value)
    }

    override fun logScreen(id: String) {
        if (!mutex.isLocked) firebaseAnalytics.logScreen(id)
    }

    override fun onConnected() {
        firebaseAnalytics.onConnected()
        // The check is needed because unlock throws on an unlocked Mutex, so a second onConnected
        // does not throw.
        if (mutex.isLocked) mutex.unlock()
    }

    override fun onDisconnected() {
        firebaseAnalytics.onDisconnected()
        // tryLock returns false instead of suspending when the mutex is already locked.
        mutex.tryLock()
    }

}

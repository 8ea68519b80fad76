/*
 * Adapts Firebase Crashlytics to ErrorLogger: exceptions and custom keys pass straight through,
 * and the connection callbacks switch Crashlytics collection on and off.
 */
package com.jalvivo.bettermeditation.sdkmanagement.firebase.proxy

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import app.analytics2.ErrorLogger

internal class FirebaseCrashlyticsProxy : ErrorLogger {
    /**
     * Obtained lazily on the first call rather than at construction.
     */
    private val firebaseCrashlytics: FirebaseCrashlytics by lazy {
        Firebase.crashlytics
    }

    override fun recordException(error: Throwable) {
        // Recorded as a non-fatal report; nothing is rethrown, so the caller keeps running.
        firebaseCrashlytics.recordException(error)
    }

    override fun logMessage(id: String) {
        firebaseCrashlytics.setUserId(id)
    }

    override fun setCustomKey(key: String, value: String) {
        firebaseCrashlytics.setCustomKey(key, value)
    }

    override fun onConnected() {
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(true)
    }

    override fun onDisconnected() {
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(false)
    }
}

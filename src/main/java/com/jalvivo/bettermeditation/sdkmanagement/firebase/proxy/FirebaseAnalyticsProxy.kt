/*
 * Adapts Firebase Analytics to EventLogger: events and user properties pass straight through, and
 * onConnected and onDisconnected switch Firebase's own collection on and off.
 */
package com.jalvivo.bettermeditation.sdkmanagement.firebase.proxy

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.analytics2.EventLogger

internal class FirebaseAnalyticsProxy : EventLogger {
    /**
     * Resolved on first use, so constructing the proxy does not touch Firebase.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        Firebase.analytics
    }

    override fun logEvent(name: String, params: Map<String, Any>) {
        // Each map entry becomes a key-value pair in a Bundle; bundleOf throws
        // IllegalArgumentException for a value type a Bundle cannot hold.
        firebaseAnalytics.logEvent(name, bundleOf(*params.toList().toTypedArray()))
    }

    override fun logScreen(id: String) {
        firebaseAnalytics.setUserId(id)
    }

    override fun setUserProperty(name: String, value: String?) {
        firebaseAnalytics.setUserProperty(name, value)
    }

    override fun onConnected() {
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    }

    override fun onDisconnected() {
        firebaseAnalytics.setAnalyticsCollectionEnabled(false)
    }
}

/*
 * Turns Firebase Performance Monitoring collection on in onConnected and off in onDisconnected,
 * adding no logging calls of its own.
 */
package com.jalvivo.bettermeditation.sdkmanagement.firebase.proxy

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.ktx.performance
import app.analytics2.SimpleEventLogger

internal class FirebasePerformanceProxy : SimpleEventLogger {
    /**
     * Lazy, so the instance is obtained only when a connection callback first runs.
     */
    private val firebasePerformance: FirebasePerformance by lazy {
        Firebase.performance
    }

    override fun onConnected() {
        firebasePerformance.isPerformanceCollectionEnabled = true
    }

    override fun onDisconnected() {
        firebasePerformance.isPerformanceCollectionEnabled = false
    }
}

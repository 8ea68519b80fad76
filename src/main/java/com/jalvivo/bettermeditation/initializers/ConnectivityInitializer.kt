/*
 * Starts the supplied ConnectivityMonitor once the application is ready. The monitor is created by
 * the caller, not here.
 */
package com.jalvivo.bettermeditation.initializers

import android.app.Application
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityMonitor
import app.lifecycle.ApplicationListener

class ConnectivityInitializer(private val connectivityManager: ConnectivityMonitor) : ApplicationListener {
    override fun onApplicationReady(application: Application) {
        connectivityManager.startMonitoring()
    }
}

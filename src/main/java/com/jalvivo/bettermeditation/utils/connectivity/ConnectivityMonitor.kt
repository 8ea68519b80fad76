/*
 * Declares a one-off connectivity check, a state flow, and the call that starts monitoring.
 */
package com.jalvivo.bettermeditation.utils.connectivity

import kotlinx.coroutines.flow.Flow

interface ConnectivityMonitor {

    fun networkState(): Flow<ConnectivityState>

    fun getConnectionState(): Boolean
    fun startMonitoring()
}

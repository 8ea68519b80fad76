/*
 * Tracks whether the device has network access and exposes it as a flow of Connected or
 * Disconnected. The shared state is seeded from whether an active network exists at construction.
 * It changes only after startMonitoring registers the callback for networks with internet
 * capability. Each callback then overwrites that state: availability or validated internet set
 * Connected, while loss, unavailability or missing validation set Disconnected. networkState hands
 * out a read-only view that logs each emitted value.
 */
package com.jalvivo.bettermeditation.utils.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import logging.AppLogger

class ConnectivityManagerImpl(
    context: Context
) : ConnectivityMonitor {

    private val networkRequest = NetworkRequest.Builder().addCapability(
        NetworkCapabilities.NET_CAPABILITY_INTERNET
    ).build()
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * This must stay below connectivityManager, because its initializer calls getConnectionState,
     * which reads that property; declared earlier, the property would still be null during
     * construction.
     */
    private val connectionState = MutableStateFlow(
        value = if (getConnectionState()) ConnectivityState.Connected
        else ConnectivityState.Disconnected
    )
    override fun getConnectionState(): Boolean =
        connectivityManager.activeNetwork != null


    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            connectionState.value = ConnectivityState.Connected
        }

        // This can overturn an earlier onAvailable. For example, a network with internet but not
        // yet validated reports Disconnected until a later call shows both capabilities.
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            val hasInternet =
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val isValidated =
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            connectionState.value = if (hasInternet && isValidated) {
                ConnectivityState.Connected
            } else {
                ConnectivityState.Disconnected
            }
        }

        // Losing a network sets Disconnected only when no other network is still active.
        override fun onLost(network: Network) {
            val active = connectivityManager.activeNetwork
            connectionState.value = if (active != null && active != network) {
                ConnectivityState.Connected
            } else {
                ConnectivityState.Disconnected
            }
        }

        override fun onUnavailable() {
            connectionState.value = ConnectivityState.Disconnected
        }
    }

    override fun startMonitoring() {
        // Until this runs, the flow keeps its construction-time value and never changes.
        connectivityManager.registerNetworkCallback(
            networkRequest,
            networkCallback
        )
    }

    override fun networkState(): Flow<ConnectivityState> {
        // A StateFlow skips equal consecutive values, so the log runs once per change, plus once
        // for the current value on each new collector.
        return connectionState
            .asStateFlow()
            .onEach { AppLogger.info("Connectivity is available ${it is ConnectivityState.Connected}") }
    }
}

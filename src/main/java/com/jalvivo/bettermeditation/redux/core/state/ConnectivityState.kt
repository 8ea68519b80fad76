/*
 * Wraps the network state from the utils package, imported as NetworkState to keep it apart from
 * this class of the same name, and derives a connected flag from it.
 */
package com.jalvivo.bettermeditation.redux.core.state

import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState as NetworkState

class ConnectivityState constructor(
    val networkState: NetworkState = NetworkState.Connected
) {
    /**
     * Computed once in the constructor, so a new network state needs a new instance, which copy
     * builds.
     */
    val isConnected: Boolean = networkState is NetworkState.Connected

    fun copy(networkState: NetworkState = this.networkState) = ConnectivityState(networkState)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectivityState) return false

        // Only networkState is compared, because isConnected follows from it.
        if (networkState != other.networkState) return false

        return true
    }

    override fun hashCode(): Int {
        return networkState.hashCode()
    }

    override fun toString(): String {
        return "ConnectivityState(networkState=$networkState)"
    }
}

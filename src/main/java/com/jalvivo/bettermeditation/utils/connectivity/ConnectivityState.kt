/*
 * Two connectivity states emitted by the monitor, both singleton objects.
 */
package com.jalvivo.bettermeditation.utils.connectivity

sealed class ConnectivityState {

    object Connected : ConnectivityState()

    object Disconnected : ConnectivityState()
}

/*
 * Stores the network state carried by the two connectivity events: PurchaseFlowStarted sets
 * Connected and PurchaseFlowFinished sets Disconnected, while copy keeps every other field of
 * ConnectivityState unchanged.
 */
package com.jalvivo.bettermeditation.redux.connectivity

import app.redux.action.PurchaseLifecycleEvent
import com.jalvivo.bettermeditation.redux.core.state.ConnectivityState
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState.Connected
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState.Disconnected

class ConnectivityReducer : (ConnectivityState, PurchaseLifecycleEvent) -> ConnectivityState {

    override fun invoke(state: ConnectivityState, action: PurchaseLifecycleEvent): ConnectivityState =
        reduce(state, action)

    companion object {
        // JvmStatic lets Java call ConnectivityReducer.reduce directly, and invoke delegates here
        // so an instance can be passed as a reducer function.
        @JvmStatic
        fun reduce(state: ConnectivityState, action: PurchaseLifecycleEvent): ConnectivityState =
            when (action) {
                is PurchaseLifecycleEvent.PurchaseFlowStarted -> state.copy(
                    networkState = Connected,
                )
                is PurchaseLifecycleEvent.PurchaseFlowFinished -> state.copy(
                    networkState = Disconnected,
                )
            }
    }
}

/*
 * Checks that ConnectivityReducer, called as a function, maps PurchaseFlowFinished to a
 * Disconnected network state and PurchaseFlowStarted to Connected, with isConnected following
 * networkState each time.
 */
package com.jalvivo.bettermeditation.redux.connectivity

import app.redux.action.PurchaseLifecycleEvent
import com.jalvivo.bettermeditation.redux.core.state.ConnectivityState
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState.Connected
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState.Disconnected
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ConnectivityReducerTest {

    @Test
    fun networkChangesReachTheConnectivityState() {
        val offline = ConnectivityReducer().invoke(ConnectivityState(), PurchaseLifecycleEvent.PurchaseFlowFinished)
        assertEquals(Disconnected, offline.networkState)
        assertFalse(offline.isConnected)

        // Starting from the offline result shows that the reducer moves a Disconnected state back
        // to Connected, and not only away from the default.
        val online = ConnectivityReducer().invoke(offline, PurchaseLifecycleEvent.PurchaseFlowStarted)
        assertEquals(Connected, online.networkState)
        assertTrue(online.isConnected)
    }
}

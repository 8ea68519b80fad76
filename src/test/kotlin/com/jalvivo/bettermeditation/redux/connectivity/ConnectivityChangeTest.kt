/*
 * Drives the whole app under Robolectric to check that a network loss reported through the
 * platform's ConnectivityManager ends up in the application state. It subscribes to the state
 * machine's flowable before the launch, fires onLost on every registered network callback, and
 * then polls until the state flips to Disconnected.
 */
package com.jalvivo.bettermeditation.redux.connectivity

import android.net.ConnectivityManager
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.startFromLauncher
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState.Connected
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState.Disconnected
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectivityChangeTest {

    // The app's start monitors the network; a loss that holds for 5 s reaches the state.
    @Test
    fun aLostNetworkReachesTheState() {
        val app = RuntimeEnvironment.getApplication() as MeditationApp
        // Subscribing before startFromLauncher records every emitted state, so values().last() is
        // always the newest one.
        val states = (app.generatedComponent() as AppComponentImpl).applicationStateMachineProvider.get().stateFlowable.test()
        startFromLauncher(null)
        assertEquals(Connected, states.values().last().connectivityState.networkState)

        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The callbacks are only registered once the launch has started monitoring;
        // activeNetwork!! throws if the shadow reports no active network.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        // settle polls until the predicate holds, which waits out the delay before the loss
        // reaches the state; the assertion after it reports the failure if settle runs out of
        // time.
        settle { states.values().last().connectivityState.networkState == Disconnected }
        assertEquals(Disconnected, states.values().last().connectivityState.networkState)
    }
}

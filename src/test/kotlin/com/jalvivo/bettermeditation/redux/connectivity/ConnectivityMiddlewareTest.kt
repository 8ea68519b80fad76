/*
 * Tests the connectivity middleware on its own by wiring it into a bare ObservableReduxStore whose
 * reducer handles only PurchaseLifecycleEvent actions, so the middleware must express each network
 * change as one of those events. A hand-made ConnectivityMonitor supplies the connection state at
 * start and a Flow of later changes. One test checks the initial state; the other checks that a
 * burst of changes is collapsed once an action has been dispatched.
 */
package com.jalvivo.bettermeditation.redux.connectivity

import app.redux.action.Action
import app.redux.action.DeepLinkAction
import app.redux.action.PurchaseLifecycleEvent
import com.dranolio.rxredux.ObservableReduxStore
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityMonitor
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState.Connected
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState.Disconnected
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.TimeUnit

class ConnectivityMiddlewareTest {

    /**
     * getConnectionState answers the check made at start, networkState replays the given changes,
     * and startMonitoring does nothing; with the default empty flow no change ever follows.
     */
    private fun monitor(connected: Boolean, changes: Flow<ConnectivityState> = emptyFlow()) =
        object : ConnectivityMonitor {
            override fun networkState() = changes
            override fun getConnectionState() = connected
            override fun startMonitoring() {}
        }

    /**
     * Every action other than PurchaseLifecycleEvent leaves the state unchanged, so any change to
     * connectivityState here must come from an event the middleware emitted.
     */
    private fun store(monitor: ConnectivityMonitor, actions: Observable<Action>) =
        ObservableReduxStore(actions, ApplicationState(), ConnectivityMiddleware(monitor).middlewares) { state, action ->
            if (action is PurchaseLifecycleEvent) {
                state.copy(connectivityState = ConnectivityReducer.reduce(state.connectivityState, action))
            } else state
        }

    @Test
    fun connectionAtStartReachesTheState() {
        // Observable.never() sends no actions, so the last state reflects only what the middleware
        // derives from the start check.
        val offline = store(monitor(connected = false), Observable.never()).test()
        assertEquals(Disconnected, offline.values().last().connectivityState.networkState)
        val online = store(monitor(connected = true), Observable.never()).test()
        assertEquals(Connected, online.values().last().connectivityState.networkState)
    }

    @Test
    fun onlyTheLastOfQuickChangesReachesTheStateAfterTheSplash() {
        val actions = PublishSubject.create<Action>()
        val states = store(monitor(false, flowOf(Connected, Disconnected, Connected)), actions).test()
        // The flow's changes must not reach the state before an action arrives: the state still
        // shows the start value, Disconnected.
        assertEquals(Disconnected, states.values().last().connectivityState.networkState)

        actions.onNext(DeepLinkAction.DeepLinkNone)

        // The changes come faster than the debounce, so only the last one is reduced.
        states.awaitCount(4, {}, TimeUnit.SECONDS.toMillis(10))
        assertEquals(Connected, states.values().last().connectivityState.networkState)
        // The exact count pins down that the earlier Connected and Disconnected changes produced
        // no states of their own.
        assertEquals(4, states.valueCount())
    }
}

/*
 * Turns network connectivity into store actions. It emits one action from the connection state
 * read when the bootstrap block runs. After each DeepLinkNone action, it also emits a debounced
 * stream of actions that follow network changes. Connected maps to PurchaseFlowStarted and
 * anything else to PurchaseFlowFinished, which ConnectivityReducer turns into the stored network
 * state.
 */
package com.jalvivo.bettermeditation.redux.connectivity

import app.redux.action.Action
import app.redux.action.DeepLinkAction
import app.redux.action.PurchaseLifecycleEvent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.utils.flow.bootstrap
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityMonitor
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState as NetworkState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable
import action.Middleware
import stream.ActionStream

class ConnectivityMiddleware(@JvmField val connectivityManager: ConnectivityMonitor) : Middleware {

    @JvmField
    val transformer = bootstrap {
        flowOf(
            if (connectivityManager.getConnectionState()) {
                PurchaseLifecycleEvent.PurchaseFlowStarted
            } else {
                PurchaseLifecycleEvent.PurchaseFlowFinished
            },
        )
    }

    @JvmField
    val splashTransformer: (ActionStream<Action>, () -> ApplicationState) -> ActionStream<out Action> = { rxActions, _ ->
        rxActions.asFlow()
            .filterIsInstance<DeepLinkAction.DeepLinkNone>()
            .flatMapLatest {
                connectivityManager.networkState()
                    .debounce(TimeUnit.SECONDS.toMillis(5))
                    .mapLatest {
                        when (it) {
                            is NetworkState.Connected -> PurchaseLifecycleEvent.PurchaseFlowStarted
                            else -> PurchaseLifecycleEvent.PurchaseFlowFinished
                        }
                    }
            }
            .asObservable()
    }

    override val middlewares = listOf(transformer, splashTransformer)
}

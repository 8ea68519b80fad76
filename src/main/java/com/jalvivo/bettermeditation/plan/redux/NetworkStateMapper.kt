/*
 * Prefixes a TodayDataUpdate with the current connectivity. It emits UpdateNetworkState first and
 * then the unchanged action, so the network state arrives ahead of the data update.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.AppAction
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState
import io.reactivex.Observable
import io.reactivex.ObservableSource

class NetworkStateMapper(
    private val middleware: TodayMiddleware,
) : (AppAction.TodayDataUpdate) -> ObservableSource<out AppAction> {

    override fun invoke(action: AppAction.TodayDataUpdate): ObservableSource<out AppAction> {
        // Connectivity is read once, when the action is mapped.
        val networkState = if (middleware.connectivityManager.isConnected()) {
            ConnectivityState.Connected
        } else {
            ConnectivityState.Disconnected
        }

        return Observable.just(
            AppAction.UpdateNetworkState(networkState),
            action
        )
    }
}

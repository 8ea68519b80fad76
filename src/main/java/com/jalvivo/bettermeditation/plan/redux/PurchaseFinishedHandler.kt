package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.PurchaseLifecycleEvent
import app.redux.action.AppAction as TodayAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState
import io.reactivex.Observable as p_2

class PurchaseFinishedHandler(
    private val state: () -> ApplicationState
) : Function1<PurchaseLifecycleEvent.PurchaseFlowFinished, p_2<Action>> {

    override fun invoke(p1: PurchaseLifecycleEvent.PurchaseFlowFinished): p_2<Action> {
        // Always emits exactly one action, setting the network state to Disconnected, whatever the
        // finished purchase flow reported.
        return p_2.just(
            TodayAction.UpdateNetworkState(ConnectivityState.Disconnected)
        )
    }
}

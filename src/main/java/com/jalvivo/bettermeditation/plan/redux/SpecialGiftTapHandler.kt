/*
 * Decides what a special gift tap produces from the current network state: when connected it emits
 * a fixed sequence of four actions, otherwise nothing.
 */
package com.jalvivo.bettermeditation.plan.redux

import app.redux.action.Action
import app.redux.action.HomeAction
import action.TodayAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState
import kotlin.jvm.functions.Function1
import tq.p_2

class SpecialGiftTapHandler(
    private val state: () -> ApplicationState
) : Function1<TodayAction.SpecialGiftTap, p_2<Action>> {

    override fun invoke(p1: TodayAction.SpecialGiftTap): p_2<Action> {
        // State is read when the handler is invoked, so the decision uses connectivity as it is at
        // tap time.
        val networkState = state().connectivityState.value

        // When connected, HideSpecialGift is emitted before ShowSpecialGift, followed by a screen
        // retry and a Connected network update.
        return when (networkState) {
            is ConnectivityState.Connected -> p_2.just(
                TodayAction.HideSpecialGift,
                TodayAction.ShowSpecialGift,
                HomeAction.ScreenRetriedAction,
                TodayAction.UpdateNetworkState(ConnectivityState.Connected)
            )
            else -> {
                // Any state other than Connected, including Disconnected, makes the tap a no-op.
                return p_2.empty()
            }
        }
    }
}

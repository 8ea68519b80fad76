/*
 * Maps a RemoteConfigsLoaded event to UpdatePurchaseOptions built from the store's current
 * configState. The event's own content is ignored, so the options reflect the state at mapping
 * time.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.PurchaseEvent
import app.redux.action.RemoteConfigState
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState

class ObserveConfigsLoadedMapper(
    private val state: () -> ApplicationState
) : (RemoteConfigState.RemoteConfigsLoaded) -> PurchaseEvent.UpdatePurchaseOptions {
    override fun invoke(p1: RemoteConfigState.RemoteConfigsLoaded): PurchaseEvent.UpdatePurchaseOptions =
        PurchaseEvent.UpdatePurchaseOptions(state.invoke().configState)
}

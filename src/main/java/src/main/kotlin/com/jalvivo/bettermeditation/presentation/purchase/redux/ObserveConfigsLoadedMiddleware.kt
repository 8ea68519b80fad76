/*
 * Emits one UpdatePurchaseOptions action for each RemoteConfigsLoaded action that OfTypeFilter
 * passes, using ObserveConfigsLoadedMapper with the same state getter. Unlike the navigation
 * middlewares beside it, this one outputs actions instead of running side effects.
 */
package com.jalvivo.bettermeditation.presentation.purchase.redux

import app.redux.action.Action
import app.redux.action.PurchaseEvent
import app.redux.action.RemoteConfigState
import com.jalvivo.bettermeditation.affirmation.redux.OfTypeFilter
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable as p_2

class ObserveConfigsLoadedMiddleware :
    (p_2<Action>, () -> ApplicationState) -> p_2<PurchaseEvent.UpdatePurchaseOptions> {
    override fun invoke(
        actions: p_2<Action>, state: () -> ApplicationState
    ): p_2<PurchaseEvent.UpdatePurchaseOptions> =
        OfTypeFilter
            .filterOfType(actions, "actions", state, "state", RemoteConfigState.RemoteConfigsLoaded::class.java)
            .map(ObserveConfigsLoadedMapper(state))
}

package com.jalvivo.bettermeditation.presentation.trackingconsent

import action.Middleware
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.redux.action.Action
import app.redux.action.ConsentAction
import tq.p_2
import uv.a_2

class TrackingConsentMiddleware : Middleware {

    /**
     * Logs the consent map on every ConsentUpdated and emits no action, so this effect never feeds
     * anything back into the store. State is read at the moment each update passes through.
     */
    override val effects: List<(p_2<Action>, () -> ApplicationState) -> p_2<out Action>> = listOf(
        { actions: p_2<Action>, state: () -> ApplicationState ->
            actions.ofType(ConsentAction.ConsentUpdated::class.java).flatMap {
                a_2.a.a("TrackingConsentState ${state().trackingConsentState.consents}")
                p_2.empty<Action>()
            }
        }
    )
}

/*
 * Middleware whose single effect logs the current consents map on each ConsentUpdated action.
 */
package com.jalvivo.bettermeditation.presentation.trackingconsent

import action.Middleware
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.redux.action.Action
import app.redux.action.ConsentAction
import io.reactivex.Observable
import timber.log.Timber

class TrackingConsentMiddleware : Middleware {

    override val effects: List<(Observable<Action>, () -> ApplicationState) -> Observable<out Action>> = listOf(
        { actions: Observable<Action>, state: () -> ApplicationState ->
            actions.ofType(ConsentAction.ConsentUpdated::class.java).flatMap {
                Timber.d("TrackingConsentState ${state().trackingConsentState.consents}")
                // Emitting empty means the effect dispatches no follow-up action; it exists only
                // for the debug log.
                Observable.empty<Action>()
            }
        }
    )
}

/*
 * Hooks the model request into the action stream. OfTypeFilter narrows the actions to
 * RemoteConfigsLoaded, and each one is passed through FetchModelSideEffect.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.RemoteConfigState.RemoteConfigsLoaded
import com.jalvivo.bettermeditation.affirmation.redux.OfTypeFilter
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable

// Requests the micro education model once remote configs are loaded.
class FetchModelEffect : (Observable<Action>, () -> ApplicationState) -> Observable<Action> {

    /**
     * switchMap drops the inner stream for an earlier RemoteConfigsLoaded as soon as a newer one
     * arrives, so only the latest one's output gets through.
     */
    override fun invoke(
        actions: Observable<Action>, state: () -> ApplicationState
    ): Observable<Action> = OfTypeFilter
        .filterOfType(actions, "actions", state, "state", RemoteConfigsLoaded::class.java)
        .switchMap(FetchModelSideEffect(state))
}

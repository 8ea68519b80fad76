/*
 * Turns a suspend block, which builds a Flow<Action> from the state getter, into an Rx effect.
 * Actions are filtered to LaunchAction.Launched by LaunchOnFlow, and the outcome comes back as an
 * Observable.
 */
package com.jalvivo.bettermeditation.redux.core.utils.flow

import app.redux.action.Action
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asObservable

class LaunchOnEffect(
    val block: suspend (() -> ApplicationState) -> Flow<Action>
) : (Observable<Action>, () -> ApplicationState) -> Observable<Action> {

    override fun invoke(
        action: Observable<Action>,
        state: () -> ApplicationState
    ): Observable<Action> {
        val builder = androidx.datastore.preferences.protobuf.o0.a(action, "rxActions", state, "state", action)
        // asObservable turns the resulting Flow into a cold Observable, so each subscriber starts
        // its own collection.
        return kotlinx.coroutines.flow.f.o(
            LaunchOnFlow(builder),
            LaunchOnSuspendLambda(state, block)
        ).asObservable()
    }
}

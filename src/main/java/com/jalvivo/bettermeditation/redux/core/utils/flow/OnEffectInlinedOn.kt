/*
 * Builds an effect function that bridges the Rx action stream into a Flow, reacts only to actions
 * of type A, and bridges back to an Observable that carries no actions.
 */
package com.jalvivo.bettermeditation.redux.core.utils.flow

import app.redux.action.Action
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable

// Runs [block] for every action of type [A], cancelling the previous run; emits no actions.
internal inline fun<reified A : Action> onEffect(
    crossinline block: suspend (getState: () -> ApplicationState) -> Unit,
) = { rxActions: Observable<Action>, getState: () -> ApplicationState
    ->
    rxActions
        .asFlow()
        .filterIsInstance<A>()
        .flatMapLatest {
            // The block runs to completion first; if another A arrives meanwhile, flatMapLatest
            // cancels this run at its next suspension point.
            block(getState)
            // An empty flow adds nothing downstream, so the effect only performs side work.
            emptyFlow<Action>()
        }
        .asObservable()
}

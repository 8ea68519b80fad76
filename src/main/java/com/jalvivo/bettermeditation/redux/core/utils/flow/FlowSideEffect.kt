package com.jalvivo.bettermeditation.redux.core.utils.flow

import app.redux.action.Action
import app.redux.action.DeepLinkAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.asObservable

/**
 * Builds a side effect that reacts to actions of type [A] and emits the actions of the flow
 * returned by [block]; a newer action cancels the flow of the previous one.
 */
inline fun <reified A : Action> on(
    crossinline block: suspend (A, () -> ApplicationState) -> Flow<Action>
): (Observable<Action>, () -> ApplicationState) -> Observable<Action> {
    // state is a getter, so block reads the state at the moment it calls it.
    return { rxActions, state ->
        rxActions.asFlow().filterIsInstance<A>()
            .flatMapLatest { action -> block(action, state) }.asObservable()
    }
}

/**
 * Like [on], but [block] only performs work and emits no actions.
 */
inline fun <reified A : Action> onEffect(
    crossinline block: suspend (A, () -> ApplicationState) -> Unit
): (Observable<Action>, () -> ApplicationState) -> Observable<Action> = on<A> { action, state ->
    block(action, state)
    // The empty flow completes at once, so nothing is dispatched, but a newer A still cancels a
    // suspended block.
    emptyFlow()
}

/**
 * Runs [block] on every [DeepLinkAction.DeepLinkReset] and emits no actions.
 */
fun launchEffect(
    block: suspend (() -> ApplicationState) -> Unit
): (Observable<Action>, () -> ApplicationState) -> Observable<Action> {
    return { rxActions, state ->
        rxActions.asFlow().filter { it is DeepLinkAction.DeepLinkReset }
            .flatMapLatest {
                // A newer DeepLinkReset cancels this block while it is still suspended, so work
                // here must tolerate being cut short.
                block(state)
                emptyFlow<Action>()
            }.asObservable()
    }
}

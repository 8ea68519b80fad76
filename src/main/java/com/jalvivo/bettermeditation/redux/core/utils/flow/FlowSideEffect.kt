package com.jalvivo.bettermeditation.redux.core.utils.flow

import action.Middleware
import app.redux.action.Action
import app.redux.action.DeepLinkAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import contract.DeepLink
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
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

/**
 * Arguments are ignored; wrapping block in flow defers it to each subscription instead of build
 * time.
 */
fun Middleware.bootstrap(
    block: suspend () -> Flow<Action>,
): SideEffect = { _, _ ->
    flow<Action> { block().collect(this) }.asObservable()
}

// Runs the block once on start and emits no actions.
fun Middleware.bootstrapEffect(block: suspend () -> Unit): SideEffect = bootstrap {
    block()
    emptyFlow()
}

/**
 * A newer link of type T cancels the flow of the previous one.
 */
inline fun <reified T : DeepLink> Middleware.deepLink(
    noinline block: suspend (T, () -> ApplicationState) -> Flow<Action>,
) = sideEffect { actions, state ->
    actions
        .filterIsInstance<T>()
        .map { it }
        .flatMapLatest { block(it, state) }
}

/**
 * A still-running block is cancelled by a newer link of type T.
 */
inline fun <reified T : DeepLink> Middleware.deepLinkEffect(
    noinline block: suspend (T, () -> ApplicationState) -> Unit,
) = deepLink<T> { link, state ->
    block(link, state)
    emptyFlow()
}

// Drops every element, so the resulting flow emits no actions.
fun <T> Flow<T>.returnNoAction(): Flow<Action> =
    flatMapLatest { emptyFlow() }

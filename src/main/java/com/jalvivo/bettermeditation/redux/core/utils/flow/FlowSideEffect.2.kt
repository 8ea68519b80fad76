package com.jalvivo.bettermeditation.redux.core.utils.flow

import app.redux.action.Action
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import contract.DeepLink
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable
import action.Middleware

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

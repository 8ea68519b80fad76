/*
 * Reloads the model after a content refresh and forwards each action fetchModel emits to this
 * collector.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.Action
import app.redux.action.HomeAction
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal suspend fun FlowCollector<Action>.onContentRefreshed(
    action: Action,
    middleware: SyvoTiaMiddleware,
    state: () -> ApplicationState
) {
    // Throws ClassCastException for any other action type, so callers must pass only
    // ContentRefreshedAction.
    val x = action as HomeAction.ContentRefreshedAction

    emitAll(flow<Action> { fetchModel(middleware, state) })
}

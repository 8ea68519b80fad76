/*
 * Suspend lambda that hands each incoming action, as a DeepLink, to block together with the state
 * getter, then passes the collector on.
 */
package com.jalvivo.bettermeditation.redux.core.utils.flow

import app.redux.action.Action
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import contract.DeepLink
import kotlinx.coroutines.flow.FlowCollector

class DeepLinkFlowBlock(
    val state: () -> ApplicationState,
    val block: suspend (DeepLink, () -> ApplicationState) -> Unit
) : suspend (FlowCollector<Action>, Any?) -> Unit {

    override suspend fun invoke(it: FlowCollector<Action>, action: Any?) {
        // A null or non-DeepLink action makes this cast throw before block runs.
        block(action as DeepLink, state)
        kotlinx.coroutines.flow.f.g(it)
    }
}

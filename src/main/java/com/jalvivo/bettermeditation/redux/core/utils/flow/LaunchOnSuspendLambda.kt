/*
 * Suspend lambda that asks block for a new Flow<Action> from the state getter on each invocation.
 * It then suspends while that Flow and the collector are handed on.
 */
package com.jalvivo.bettermeditation.redux.core.utils.flow

import app.redux.action.Action
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LaunchOnSuspendLambda(
    val state: () -> ApplicationState,
    val block: suspend (() -> ApplicationState) -> Flow<Action>
) : suspend (FlowCollector<Action>, Any?) -> Unit {

    /**
     * suspendCoroutineUninterceptedOrReturn suspends invoke only if its lambda returns
     * COROUTINE_SUSPENDED; for any other value, invoke returns at once.
     */
    override suspend fun invoke(it: FlowCollector<Action>, action: Any?) {
        val flow = block(state)
        // Passes the flow returned by block on to the collector
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            kotlinx.coroutines.flow.f.f(continuation, flow, it)
        }
    }
}

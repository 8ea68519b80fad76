package com.jalvivo.bettermeditation.promocode.redux

import app.redux.action.Action
import app.redux.action.PromocodeEvent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class ValidatePromocodeEffect(
    private val state: () -> ApplicationState,
    private val middleware: PromocodeMiddleware
) : suspend (FlowCollector<Action>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Action>, action: Any?) {
        // This cast relies on ValidatePromocodeFlow filtering upstream; any other action type
        // would throw ClassCastException here.
        val event = action as PromocodeEvent.ValidatePromocode
        // Suspends until the block's flow completes or transformLatest cancels it.
        collector.emitAll(flow(ValidatePromocodeBlock(middleware, event)))
    }
}

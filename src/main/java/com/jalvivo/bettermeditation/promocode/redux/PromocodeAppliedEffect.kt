/*
 * Handles a promocode-applied action by having the shared coordinator open the billing screen,
 * then completes without emitting any follow-up action.
 */
package com.jalvivo.bettermeditation.promocode.redux

import app.redux.action.Action
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

internal class PromocodeAppliedEffect(private val middleware: PromocodeMiddleware) {

    suspend operator fun invoke(collector: FlowCollector<Action>) {
        // If this throws, the exception propagates and emitAll is never reached.
        middleware.coordinator.openBillingScreen()
        // The effect emits no further actions.
        collector.emitAll(emptyFlow())
    }
}

/*
 * Reacts to a validated promocode by having the shared coordinator open the terms screen, then
 * completes without emitting a follow-up action.
 */
package com.jalvivo.bettermeditation.promocode.redux

import app.redux.action.Action
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

internal class PromocodeValidatedEffect(private val middleware: PromocodeMiddleware) {

    suspend operator fun invoke(collector: FlowCollector<Action>) {
        // An exception here propagates to the caller and nothing is emitted.
        middleware.coordinator.openTermsScreen()
        // The effect emits no further actions.
        collector.emitAll(emptyFlow())
    }
}

/*
 * Handles an OfferLoaded action by asking the middleware's coordinator to open the offer screen,
 * then returns without emitting anything downstream. Neither the state supplier nor the action's
 * contents are read here.
 */
package com.jalvivo.bettermeditation.promocode.redux

import app.redux.action.PromocodeEvent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class OfferLoadedEffect(
    private val state: () -> ApplicationState,
    private val middleware: PromocodeMiddleware
) {

    suspend operator fun invoke(
        collector: FlowCollector<PromocodeEvent>,
        action: PromocodeEvent.OfferLoaded
    ) {
        middleware.coordinator.openOfferScreen()
        // The effect dispatches no follow-up actions.
        collector.emitAll(emptyFlow())
    }
}

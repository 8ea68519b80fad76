/*
 * Handles a PromocodeDismissed action by tracking the promocode screen view analytics event, then
 * returns without emitting follow-up actions. Neither the state supplier nor the action's contents
 * are read.
 */
package com.jalvivo.bettermeditation.promocode.redux

import app.analytics.onboarding.PromocodeScreenViewEvent
import app.redux.action.PromocodeEvent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class PromocodeDismissedEffect(
    private val state: () -> ApplicationState,
    private val middleware: PromocodeMiddleware
) {

    suspend operator fun invoke(
        collector: FlowCollector<PromocodeEvent>,
        action: PromocodeEvent.PromocodeDismissed
    ) {
        // The event object is passed as is, with no data taken from the action.
        middleware.analytics.track(PromocodeScreenViewEvent)
        // The effect dispatches no follow-up actions.
        collector.emitAll(emptyFlow())
    }
}

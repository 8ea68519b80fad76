/*
 * Handles a PromocodeSubmitted action by asking the coordinator to open the promocode screen, then
 * tracking the have-promocode tap analytics event. It emits no follow-up actions, and neither the
 * state supplier nor the action's contents are read.
 */
package com.jalvivo.bettermeditation.promocode.redux

import app.analytics.onboarding.HavePromocodeTapEvent
import app.redux.action.PromocodeEvent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class PromocodeSubmittedEffect(
    private val state: () -> ApplicationState,
    private val middleware: PromocodeMiddleware
) {

    suspend operator fun invoke(
        collector: FlowCollector<PromocodeEvent>,
        action: PromocodeEvent.PromocodeSubmitted
    ) {
        // Navigation is requested before tracking, so if openPromocode throws, the analytics event
        // is never sent.
        middleware.coordinator.openPromocode()
        middleware.analytics.track(HavePromocodeTapEvent)
        // The effect dispatches no follow-up actions.
        collector.emitAll(emptyFlow())
    }
}

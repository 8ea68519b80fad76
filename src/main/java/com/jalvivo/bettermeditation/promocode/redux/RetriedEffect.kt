package com.jalvivo.bettermeditation.promocode.redux

import app.redux.action.Action
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.redux.action.PromocodeEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

/**
 * Handles [PromocodeEvent.PromocodeRetried]:
 * - Notifies the coordinator that retry is requested
 */
class RetriedEffect(
    private val state: () -> ApplicationState,
    private val middleware: PromocodeMiddleware
) {
    suspend operator fun invoke(
        collector: FlowCollector<Action>,
        action: Action
    ) {
        // The action must be PromocodeRetried; other types throw ClassCastException before the
        // coordinator is called.
        val event = action as PromocodeEvent.PromocodeRetried
        middleware.coordinator.openPrivacyPolicyScreen()

        // No follow-up actions are emitted
        collector.emitAll(emptyFlow())
    }
}

/*
 * Effect run for a PromocodeScreenOpened action: it casts the action, asks the middleware's
 * coordinator to go back, and emits no follow-up actions.
 */
package com.jalvivo.bettermeditation.promocode.redux

import app.redux.action.Action
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import app.redux.action.PromocodeEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

/**
 * Handles [PromocodeEvent.PromocodeScreenOpened]:
 * - Notifies the coordinator that the screen is opened
 */
class ScreenOpenedEffect(
    private val state: () -> ApplicationState,
    private val middleware: PromocodeMiddleware
) {
    suspend operator fun invoke(
        collector: FlowCollector<Action>,
        action: Action
    ) {
        // Any other action type throws ClassCastException here, before the coordinator is reached.
        val event = action as PromocodeEvent.PromocodeScreenOpened
        // Navigation happens as a side effect, not through the collector.
        middleware.coordinator.goBack()

        // No follow-up actions are emitted
        collector.emitAll(emptyFlow())
    }
}

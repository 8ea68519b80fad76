/*
 * Handles an OnProgressChanged event by reporting a privacy choices tap to analytics and emitting
 * no follow-up action.
 */
package com.jalvivo.bettermeditation.sdkmanagement.redux

import app.redux.action.Action
import app.redux.action.PlayerEvent
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class PrivacyChoicesTapHandler(
    private val state: () -> ApplicationState,
    private val middleware: OneTrustMiddleware
) {
    suspend operator fun invoke(
        collector: FlowCollector<Action>,
        action: PlayerEvent.OnProgressChanged
    ) {
        // Runs once per OnProgressChanged; if the tracking throws, the empty emit is never reached.
        middleware.analytics.onPrivacyChoicesTap()
        // emitAll of an empty flow returns at once without calling the collector, so no action
        // goes downstream.
        collector.emitAll(emptyFlow())
    }
}

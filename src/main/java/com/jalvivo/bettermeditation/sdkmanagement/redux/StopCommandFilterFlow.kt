/*
 * Forwards only stop commands from an upstream flow, so the stop-command effect in
 * OneTrustMiddleware can cast every value it receives without failing.
 */
package com.jalvivo.bettermeditation.sdkmanagement.redux

import app.redux.action.PlayerCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only StopCommand values from the upstream flow
public class StopCommandFilterFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect call starts its own collection of upstream; other values are dropped
        // silently.
        upstream.collect { value ->
            if (value is PlayerCommand.StopCommand) {
                collector.emit(value)
            }
        }
    }
}

/*
 * A cold Flow that yields only the ResetCommand actions of its upstream; filtering happens inline
 * as upstream emits, so order and suspension follow upstream and nothing is buffered.
 */
package com.jalvivo.bettermeditation.sdkmanagement.redux

import app.redux.action.Action
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResetCommandFilterFlow(
    private val upstream: Flow<Action>
) : Flow<Action> {
    /**
     * Each collect re-collects upstream, keeping only ResetCommand via
     * ResetCommandCollector.
     */
    override suspend fun collect(
        collector: FlowCollector<Action>
    ) = upstream.collect(
        ResetCommandCollector(
            downstream = collector
        )
    )
}

package com.jalvivo.bettermeditation.sdkmanagement.redux

import app.redux.action.Action
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OneTrustOnEffect9Flow(
    private val upstream: Flow<Action>
) : Flow<Action> {
    /**
     * Each collect re-collects upstream, keeping only PauseCommand via
     * OneTrustOnEffect9FlowCollector.
     */
    override suspend fun collect(
        collector: FlowCollector<Action>
    ) = upstream.collect(
        OneTrustOnEffect9FlowCollector(
            downstream = collector
        )
    )
}

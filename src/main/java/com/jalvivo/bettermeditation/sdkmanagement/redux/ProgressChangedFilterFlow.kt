package com.jalvivo.bettermeditation.sdkmanagement.redux

import app.redux.action.Action
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold wrapper: each collect call collects upstream again through a new
 * ProgressChangedCollector.
 */
class ProgressChangedFilterFlow(
    private val upstream: Flow<Action>
) : Flow<Action> {
    override suspend fun collect(
        collector: FlowCollector<Action>
    ) = upstream.collect(
        ProgressChangedCollector(
            collector
        )
    )
}

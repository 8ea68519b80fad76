/*
 * Filters an action stream down to RemoteConfigsLoaded actions, emitting each match in upstream
 * order.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.redux.action.Action
import app.redux.action.RemoteConfigState

private class RemoteConfigsLoadedFlow(
    private val upstream: Flow<Action>,
) : Flow<RemoteConfigState.RemoteConfigsLoaded> {

    override suspend fun collect(collector: FlowCollector<RemoteConfigState.RemoteConfigsLoaded>) {
        upstream.collect {
            // The is-check smart-casts the action for the typed collector, so no explicit cast can
            // fail, and other actions never reach it.
            if (it is RemoteConfigState.RemoteConfigsLoaded) {
                collector.emit(it)
            }
        }
    }
}

/*
 * Passes through only HandleDeepLink actions from the upstream action stream, keeping their order
 * and dropping every other action.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.redux.action.Action
import app.redux.action.DeepLinkAction

/**
 * Flow which filters actions and emits only DeepLinkAction.HandleDeepLink
 */
private class HandleDeepLinkFlow(
    private val upstream: Flow<Action>,
) : Flow<Action> {

    override suspend fun collect(collector: FlowCollector<Action>) {
        upstream.collect {
            // Other actions are skipped without emitting, so the output meets the cast in
            // DeepLinkMapFlow.
            if (it is DeepLinkAction.HandleDeepLink) {
                collector.emit(it)
            }
        }
    }
}

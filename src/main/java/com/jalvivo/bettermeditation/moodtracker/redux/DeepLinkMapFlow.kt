/*
 * Maps each upstream action to the DeepLink it carries, emitting one link per action in upstream
 * order.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.redux.action.Action
import app.redux.action.DeepLinkAction
import contract.DeepLink

/**
 * Flow mapper that extracts the [DeepLink] only.
 */
private class DeepLinkMapFlow(
    private val upstream: Flow<Action>,
) : Flow<DeepLink> {

    override suspend fun collect(collector: FlowCollector<DeepLink>) {
        upstream.collect {
            // This cast needs every upstream action to be HandleDeepLink (as HandleDeepLinkFlow
            // emits); any other action throws ClassCastException and ends collection.
            with(it as DeepLinkAction.HandleDeepLink) {
                collector.emit(deepLink)
            }
        }
    }
}

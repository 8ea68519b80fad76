/*
 * Flow that relays source to each collector through a fresh LaunchOnFlowCollector, so collectors
 * only receive LaunchAction.Launched values.
 */
package com.jalvivo.bettermeditation.redux.core.utils.flow

import kotlinx.coroutines.flow.CallbackFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LaunchOnFlow(
    builder: CallbackFlowBuilder<*>
) : Flow<Any?> {
    val source: Flow<Any?> = builder

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Creating a new wrapper for each collect call keeps concurrent collections separate.
        val launchOnFlowCollector = LaunchOnFlowCollector<Any?>(collector)
        source.collect(launchOnFlowCollector)
    }
}

/*
 * Collector that forwards LaunchAction.Launched values to downstream and drops every other value.
 */
package com.jalvivo.bettermeditation.redux.core.utils.flow

import action.LaunchAction
import kotlinx.coroutines.flow.FlowCollector

class LaunchOnFlowCollector<T>(
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Only launch actions are passed downstream
        if (value is LaunchAction.Launched) {
            downstream.emit(value)
        }
    }
}

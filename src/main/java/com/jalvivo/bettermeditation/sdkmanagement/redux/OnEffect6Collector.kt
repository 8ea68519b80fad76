/*
 * Forwards only EmptyEventAction values to the wrapped collector and drops all others.
 */
package com.jalvivo.bettermeditation.sdkmanagement.redux

import action.EmptyEventAction
import kotlinx.coroutines.flow.FlowCollector

class OnEffect6Collector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is EmptyEventAction) collector.emit(value)
    }
}

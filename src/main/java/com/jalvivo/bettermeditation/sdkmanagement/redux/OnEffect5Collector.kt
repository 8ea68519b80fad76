/*
 * Forwards only ConsentEventAction values to the wrapped collector and drops all others.
 */
package com.jalvivo.bettermeditation.sdkmanagement.redux

import action.ConsentEventAction
import kotlinx.coroutines.flow.FlowCollector

class OnEffect5Collector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ConsentEventAction) collector.emit(value)
    }
}

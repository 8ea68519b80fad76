/*
 * Forwards only PlayerEvent.OnProgressChanged values to the wrapped collector, discarding any
 * other emitted value.
 */
package com.jalvivo.bettermeditation.sdkmanagement.redux

import app.redux.action.PlayerEvent
import kotlinx.coroutines.flow.FlowCollector

class ProgressChangedCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is PlayerEvent.OnProgressChanged) collector.emit(value)
    }
}

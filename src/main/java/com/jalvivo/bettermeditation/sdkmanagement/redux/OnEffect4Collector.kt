/*
 * Wraps a downstream collector and forwards only values that are ConfirmChoicesAction instances,
 * silently dropping every other value.
 */
package com.jalvivo.bettermeditation.sdkmanagement.redux

import app.redux.action.ConfirmChoicesAction
import kotlinx.coroutines.flow.FlowCollector

class OnEffect4Collector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is ConfirmChoicesAction) collector.emit(value)
    }
}

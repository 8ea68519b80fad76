/*
 * Wraps a flow collector so that only HomeAction.ContentLoadedAction values are passed downstream,
 * and every other value is dropped.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.HomeAction
import kotlinx.coroutines.flow.FlowCollector

class SyvoTiaMiddlewareOnEffect4Collector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The when has no else branch, so unmatched values return without emitting.
        when (value) {
            is HomeAction.ContentLoadedAction -> collector.emit(value)
        }
    }
}

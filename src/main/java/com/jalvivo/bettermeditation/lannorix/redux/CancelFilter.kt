/*
 * Forwards only CloseAction values to the wrapped collector and drops all others; CancelFlow
 * filters through it.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import actions.CloseAction
import kotlinx.coroutines.flow.FlowCollector

internal class CancelFilter<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is CloseAction) collector.emit(value)
    }
}

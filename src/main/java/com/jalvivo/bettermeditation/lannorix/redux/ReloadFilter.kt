/*
 * Forwards only RetryDownload values to the wrapped collector and drops all others; ReloadFlow
 * filters through it.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import actions.RetryDownload
import kotlinx.coroutines.flow.FlowCollector

internal class ReloadFilter<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is RetryDownload) collector.emit(value)
    }
}

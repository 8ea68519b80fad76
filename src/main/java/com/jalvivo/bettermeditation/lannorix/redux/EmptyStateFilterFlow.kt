/*
 * Wraps an upstream flow so that collecting it yields only its EmptyStateA values, filtered
 * through EmptyStateFilterCollector.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmptyStateFilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(EmptyStateFilterCollector(collector))
    }
}

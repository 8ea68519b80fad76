package com.jalvivo.bettermeditation.promocode.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters the upstream flow down to close-promocode actions.
 */
class PromocodeClosedFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The wrapper drops nulls, so only ClosePromocodeClicked values reach the collector.
        upstream.collect(PromocodeClosedCollector(collector))
    }
}

/*
 * Flow that collects its upstream through a RetriedFilter, so its collector receives only
 * PromocodeRetried events.
 */
package com.jalvivo.bettermeditation.promocode.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filtering flow that passes only [PromocodeEvent.PromocodeRetried] actions.
 */
class RetriedFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call wraps the collector in a fresh filter.
        upstream.collect(RetriedFilter(collector))
    }
}

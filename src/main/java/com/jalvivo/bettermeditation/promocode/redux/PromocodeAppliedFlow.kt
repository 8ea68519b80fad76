package com.jalvivo.bettermeditation.promocode.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters the upstream flow down to promocode-applied actions.
 */
class PromocodeAppliedFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect call wraps its own collector, so collectors share no filtering state.
        upstream.collect(PromocodeAppliedCollector(collector))
    }
}

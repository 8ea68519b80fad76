/*
 * A flow of only the ScreenRetriedAction values from upstream; each collection collects upstream
 * again through a new ScreenRetriedFilter.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScreenRetriedFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ScreenRetriedFilter(collector))
    }
}

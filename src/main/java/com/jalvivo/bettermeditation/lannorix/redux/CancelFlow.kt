package com.jalvivo.bettermeditation.lannorix.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CancelFlow(
    private val flow: Flow<Any>,
) : Flow<Any> {

    /**
     * Only CloseAction values reach the collector; everything else is dropped.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(CancelFilter(collector))
    }
}

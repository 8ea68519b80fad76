/*
 * Makes a source flow yield only EmptyEventAction values by collecting it through
 * OnEffect6Collector.
 */
package com.jalvivo.bettermeditation.sdkmanagement.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnEffect6Flow(private val source: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(OnEffect6Collector(collector))
    }
}

/*
 * Makes a source flow yield only ConsentEventAction values by collecting it through
 * OnEffect5Collector.
 */
package com.jalvivo.bettermeditation.sdkmanagement.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnEffect5Flow(private val source: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(OnEffect5Collector(collector))
    }
}

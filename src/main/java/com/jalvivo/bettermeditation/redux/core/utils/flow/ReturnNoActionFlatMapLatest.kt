/*
 * Suspend function of a collector and a value that ignores the value and hands only the collector
 * to f_2.g.
 */
package com.jalvivo.bettermeditation.redux.core.utils.flow

import kotlinx.coroutines.flow.FlowCollector

class ReturnNoActionFlatMapLatest : suspend (FlowCollector<Any>, Any) -> Unit {
    override suspend fun invoke(flow: FlowCollector<Any>, value: Any) {
        kotlinx.coroutines.flow.f_2.g(flow)
    }
}

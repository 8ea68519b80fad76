/*
 * Flow whose collect returns at once, emitting nothing to its collector.
 */
package com.jalvivo.bettermeditation.redux.core.utils.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SideEffectFlow : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
    }

}

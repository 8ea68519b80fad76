/*
 * Flow whose collect returns at once without emitting, so collectors receive nothing.
 */
package com.jalvivo.bettermeditation.redux.core.utils.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmptyFlow : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
    }

}

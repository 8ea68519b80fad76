/*
 * Wraps a downstream collector and passes on only PromocodeCleared events, dropping every other
 * PromocodeEvent.
 */
package com.jalvivo.bettermeditation.promocode.redux

import app.redux.action.PromocodeEvent
import kotlinx.coroutines.flow.FlowCollector

class PromocodeClearedCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<PromocodeEvent> {

    override suspend fun emit(value: PromocodeEvent) {
        if (value is PromocodeEvent.PromocodeCleared)
            // T is erased at runtime, so this cast is not checked here.
            collector.emit(value as T)
    }
}

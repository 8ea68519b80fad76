/*
 * Wraps a downstream collector and passes on only PromocodeDismissed events, dropping every other
 * PromocodeEvent.
 */
package com.jalvivo.bettermeditation.promocode.redux

import app.redux.action.PromocodeEvent
import kotlinx.coroutines.flow.FlowCollector

class PromocodeDismissedCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<PromocodeEvent> {

    override suspend fun emit(value: PromocodeEvent) {
        if (value is PromocodeEvent.PromocodeDismissed)
            // T is erased at runtime, so this cast is not checked here.
            collector.emit(value as T)
    }
}

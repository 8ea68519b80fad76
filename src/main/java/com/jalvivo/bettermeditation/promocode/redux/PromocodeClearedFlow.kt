/*
 * Filters an upstream PromocodeEvent flow down to PromocodeCleared events by collecting upstream
 * through a PromocodeClearedCollector that wraps the caller's collector.
 */
package com.jalvivo.bettermeditation.promocode.redux

import app.redux.action.PromocodeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromocodeClearedFlow(
    private val flow: Flow<PromocodeEvent>
) : Flow<PromocodeEvent> {

    override suspend fun collect(collector: FlowCollector<PromocodeEvent>) {
        flow.collect(PromocodeClearedCollector(collector))
    }
}

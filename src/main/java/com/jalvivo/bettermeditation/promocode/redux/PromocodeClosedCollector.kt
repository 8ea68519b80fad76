/*
 * Filters a nullable stream so a wrapped collector receives only close-promocode events.
 */
package com.jalvivo.bettermeditation.promocode.redux

import app.redux.action.PromocodeEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only [PromocodeEvent.ClosePromocodeClicked] values to the downstream collector.
 */
class PromocodeClosedCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null fails the type check, so nulls are dropped along with every other non-close value.
        if (value is PromocodeEvent.ClosePromocodeClicked) downstream.emit(value)
    }
}

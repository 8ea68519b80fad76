/*
 * Filters a stream of arbitrary values so a wrapped collector receives only promocode-applied
 * events.
 */
package com.jalvivo.bettermeditation.promocode.redux

import app.redux.action.PromocodeEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only [PromocodeEvent.PromocodeApplied] values to the downstream collector.
 */
class PromocodeAppliedCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Any other value, including other promocode events, is dropped without error and never
        // reaches downstream.
        if (value is PromocodeEvent.PromocodeApplied) downstream.emit(value)
    }
}

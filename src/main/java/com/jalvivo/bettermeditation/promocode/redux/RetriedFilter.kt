/*
 * Wraps a downstream collector and forwards to it only PromocodeRetried events, dropping every
 * other value.
 */
package com.jalvivo.bettermeditation.promocode.redux

import app.redux.action.PromocodeEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes through only [PromocodeEvent.PromocodeRetried] actions, dropping all others.
 */
class RetriedFilter<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null and unrelated values fail this check and are skipped without error, so upstream
        // collection keeps going.
        if (value is PromocodeEvent.PromocodeRetried) {
            downstream.emit(value)
        }
    }
}

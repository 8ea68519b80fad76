/*
 * Wraps a downstream collector and forwards to it only ValidationError events, dropping every
 * other value.
 */
package com.jalvivo.bettermeditation.promocode.redux

import app.redux.action.PromocodeEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes through only [PromocodeEvent.ValidationError] actions, dropping all others.
 */
class ValidationErrorFilter<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Null and unrelated values fail this check and are skipped without error.
        if (value is PromocodeEvent.ValidationError) {
            downstream.emit(value)
        }
    }
}

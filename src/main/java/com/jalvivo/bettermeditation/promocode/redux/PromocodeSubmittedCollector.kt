/*
 * Wraps the collector given to PromocodeSubmittedFlow and forwards only PromocodeSubmitted actions
 * downstream.
 */
package com.jalvivo.bettermeditation.promocode.redux

import app.redux.action.PromocodeEvent
import kotlinx.coroutines.flow.FlowCollector

class PromocodeSubmittedCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Other values, null included, fail this check and are dropped silently.
        if (value is PromocodeEvent.PromocodeSubmitted) {
            collector.emit(value)
        }
    }
}

/*
 * Wraps the collector given to ValidatePromocodeFlow and forwards only ValidatePromocode actions
 * downstream.
 */
package com.jalvivo.bettermeditation.promocode.redux

import app.redux.action.PromocodeEvent
import kotlinx.coroutines.flow.FlowCollector

class ValidatePromocodeCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Other values, null included, fail this check and are dropped silently.
        if (value is PromocodeEvent.ValidatePromocode) {
            collector.emit(value)
        }
    }
}

/*
 * Flow that collects its upstream through a ValidationErrorFilter, so its collector receives only
 * ValidationError events.
 */
package com.jalvivo.bettermeditation.promocode.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filtering flow that passes only [PromocodeEvent.ValidationError] actions.
 */
class ValidationErrorFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call wraps the collector in a fresh filter.
        upstream.collect(ValidationErrorFilter(collector))
    }
}

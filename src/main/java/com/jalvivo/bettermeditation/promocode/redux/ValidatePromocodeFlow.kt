/*
 * Filtering flow: each collect re-collects upstream, wrapping the caller's collector in
 * ValidatePromocodeCollector.
 */
package com.jalvivo.bettermeditation.promocode.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValidatePromocodeFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ValidatePromocodeCollector(collector))
    }
}

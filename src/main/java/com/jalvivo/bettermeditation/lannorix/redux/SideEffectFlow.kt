/*
 * Filters a Flow down to HomeAction.QuoteCaptured values. Each collect call collects the upstream
 * afresh, wrapping the caller's collector in a Collector that forwards matching values and ignores
 * the rest.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.HomeAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SideEffectFlow(
    private val upstream: Flow<Any>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(Collector(collector))
    }

    /**
     * Holds only the downstream collector, so it keeps no state between values.
     */
    private class Collector(
        private val downstream: FlowCollector<Any>,
    ) : FlowCollector<Any> {
        /**
         * Only QuoteCaptured values reach downstream; all other values are dropped without
         * emitting anything.
         */
        override suspend fun emit(value: Any) =
            when (value) {
                is HomeAction.QuoteCaptured -> downstream.emit(value)
                else -> Unit
            }
    }
}

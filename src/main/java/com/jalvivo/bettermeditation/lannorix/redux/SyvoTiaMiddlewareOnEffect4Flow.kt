/*
 * Narrows an untyped flow to ContentLoadedAction values by collecting the source through
 * SyvoTiaMiddlewareOnEffect4Collector, once for each downstream collector.
 */
package com.jalvivo.bettermeditation.lannorix.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SyvoTiaMiddlewareOnEffect4Flow(
    private val flow: Flow<Any?>
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            flow.collect(SyvoTiaMiddlewareOnEffect4Collector(collector))
        }
    }

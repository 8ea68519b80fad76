/*
 * Each collect runs upstream again through MoodsStateFilter, so downstream sees only
 * UpdateMoodsState actions, in upstream order.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MoodsStateFlow(private val upstream: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(MoodsStateFilter(collector))
    }
}

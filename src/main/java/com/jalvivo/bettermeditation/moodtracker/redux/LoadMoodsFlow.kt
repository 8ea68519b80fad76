/*
 * Each collect call re-collects the upstream through a new LoadMoodsFilter wrapping the given
 * collector, so only LoadMoods values pass.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Action stream narrowed to LoadMoods actions.
internal class LoadMoodsFlow(
    private val flow: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(out: FlowCollector<Any?>) {
        flow.collect(LoadMoodsFilter(out = out))
    }
}

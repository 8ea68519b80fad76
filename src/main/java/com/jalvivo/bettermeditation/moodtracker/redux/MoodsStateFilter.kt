/*
 * Passes values to the wrapped collector only when they are UpdateMoodsState actions. Everything
 * else, null included, is silently discarded.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.MoodActions
import kotlinx.coroutines.flow.FlowCollector

class MoodsStateFilter<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is MoodActions.UpdateMoodsState) {
            collector.emit(value)
        }
    }
}

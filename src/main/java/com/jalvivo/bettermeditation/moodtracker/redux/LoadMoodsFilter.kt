/*
 * Wraps a downstream collector and forwards only MoodActions.LoadMoods values; every other value,
 * null included, is silently dropped.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.MoodActions
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoodsFilter<T>(
    private val out: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is MoodActions.LoadMoods) {
            out.emit(value)
        }
    }
}

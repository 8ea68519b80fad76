/*
 * Wraps a collector and forwards only MoodReset values to it. Any other value, including null, is
 * dropped.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.AppAction
import kotlinx.coroutines.flow.FlowCollector

class EmptyMoodFilter<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is AppAction.MoodReset) {
            collector.emit(value)
        }
    }
}

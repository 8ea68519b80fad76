/*
 * Forwards a value to the wrapped collector only if it is an UpdateTodayMoodOption action. Any
 * other value, or null, is dropped.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.MoodActions
import kotlinx.coroutines.flow.FlowCollector

class UpdateTodayMoodFilter<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is MoodActions.UpdateTodayMoodOption) {
            collector.emit(value)
        }
    }
}

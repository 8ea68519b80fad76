/*
 * Wraps a collector and passes on only UpdateMoodNote actions; every other value is dropped
 * without emitting.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.MoodActions.UpdateMoodNote
import kotlinx.coroutines.flow.FlowCollector

class UpdateMoodNoteFilter(
    private val collector: FlowCollector<Any>,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is UpdateMoodNote) collector.emit(value)
    }
}

/*
 * Forwards only MoodActions.OpenMoodTrackerScreen values to the wrapped collector; anything else,
 * including null, is dropped.
 */
package com.jalvivo.bettermeditation.moodtracker.redux

import app.redux.action.MoodActions
import kotlinx.coroutines.flow.FlowCollector

internal class OpenMoodTrackerFilter<T>(
    private val out: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is MoodActions.OpenMoodTrackerScreen) {
            out.emit(value)
        }
    }
}
